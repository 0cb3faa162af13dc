/*
 * Map tile layer that serves tiles from the cache and otherwise hands them to a chain of tile
 * modules, tried in list order. getTile starts a load at the first module and records the key in
 * pendingTiles. onTileFailed passes the key to the next module, while a load or a failure at the
 * end of the chain goes to the base class. activateModule creates the modules, and start and stop
 * create and shut down their executors. Each start sets a new generation, and results stamped with
 * an older one are dropped.
 */
package talnolor

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log

import de.talnolor.app.MainConfig
import de.talnolor.haconmap.view.MapView

import java.io.File
import java.util.HashMap
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors

/**
 * Tile layer that chains the filesystem, zipfile and download modules.
 */
public class TileModuleLayer(context: Context, config: MapConfig, mapView: MapView) : TileLayerBase(context, config, mapView, MapTileSource(mapView), TileCacheHelper(context)) {

    /**
     * tiles that are currently requested, to avoid requesting a tile twice
     */
    private val pendingTiles: Queue<TileKey?> = ConcurrentLinkedQueue()
    /**
     * Set by start and cleared by stop. While false, getTile only reads the cache and
     * activateModule creates no executor.
     */
    var started: Boolean = false

    /**
     * all tile modules that provide tiles to the application
     */
    private val tileModules: MutableList<TileModule> = LinkedList()

    /**
     * map of module type -> module that is used to handle that type
     */
    private val mModules: HashMap<Type, TileModule?> = HashMap()
    /**
     * Identity token replaced on every start and compared with ===, so only keys stamped since the
     * last start are delivered.
     */
    private var mGeneration: Any? = null
    /**
     * Fallback entry for tileModules. start adds it when an offline region leaves no module, and
     * activateModule removes it once a module is added.
     */
    private val mDefaultLayer: TileRoutingLayer
    override fun getTile(key: TileKey): Drawable? {
        var drawable = tileCache.getCachedTile(mConfig, key)
        // A cached drawable with any state entry of -1 is handled like a cache miss and requested
        // again below.
        if (drawable != null && drawable.isStateful) {
            for (i in drawable.state) {
                // drawables with a state of -1 are not returned
                if (i == -1) {
                    drawable = null
                    break
                }
            }
        }
        if (drawable != null) {
            return drawable
        }
        if (started) {
            // The stamp taken here is what onTileLoaded and onTileFailed compare against the
            // current generation.
            key.generation = mGeneration
            val contains = synchronized(pendingTiles) { pendingTiles.contains(key) }
            if (!contains) {
                synchronized(pendingTiles) {
                    // The check is repeated inside the lock, so two threads that both saw the key
                    // absent do not both add it and load it twice.
                    if (pendingTiles.contains(key)) {
                        return null
                    }
                    pendingTiles.add(key)
                }
                if (!tileModules.isEmpty()) {
                    tileModules[0].loadTile(key)
                }
            }
        }
        return null
    }

    override fun onTileLoaded(key: TileKey, tile: BitmapDrawable?) {
        // Keys no longer pending, such as those cleared by stop, are ignored. A stale-generation
        // key is removed, but its tile is not passed on.
        if (!pendingTiles.contains(key)) return
        synchronized(pendingTiles) { pendingTiles.remove(key) }
        if (key.generation === mGeneration) {
            super.onTileLoaded(key, tile)
        }
    }

    override fun onTileFailed(key: TileKey?, module: TileModule) {
        if (!pendingTiles.contains(key)) {
            return
        }
        // A current-generation key stays pending while the next module tries it.
        if (key!!.generation !== mGeneration) {
            synchronized(pendingTiles) { pendingTiles.remove(key) }
            return
        }
        val current = tileModules.indexOf(module)

        // let the next module try; after the last one the base class handles the tile
        if (current == tileModules.size - 1 || current == -1) {
            super.onTileFailed(key, module)
        } else {
            //call next module
            tileModules[current + 1].loadTile(key)
        }
    }

    /**
     * Registers the three module types with no module, so activateModule accepts only these types
     * and creates each one at most once.
     */
    init {
        mModules[Type.FILESYSTEM] = null
        mModules[Type.DOWNLOAD] = null
        mModules[Type.ZIPFILE] = null
        mDefaultLayer = TileRoutingLayer(context, 1, this, config)
    }

    /**
     * Activate a tile module. If the layer is already started, the executor of the module is started too.
     */
    override fun activateModule(type: Type?) {
        if (type == null || !(mModules.containsKey(type)) || mModules[type] != null) {
            return
        }
        var result: TileModule? = null
        when (type) {
            Type.FILESYSTEM -> result = TileDrawModule(mContext, mConfig, this)
            // A zip constructor that throws is only logged. result stays null, and the type
            // remains free for a later activation.
            Type.ZIPFILE -> try {
                result = TileZipModule(mContext, mConfig, this)
            } catch (e: Exception) {
                Log.w("Talnolor Log", "Activation of module 'zip' failed!")
            }

            // The download thread count comes from TILES_THREADS_DOWNLOAD, with 4 as the default.
            Type.DOWNLOAD -> result = TileDownloadModule(mContext, MainConfig.instance.config.getInt("TILES_THREADS_DOWNLOAD", 4), this, mConfig)
        }
        if (result == null) {
            return
        }
        mModules[type] = result
        val added = tileModules.add(result)
        // Before start no executor is created here, because start creates one for every listed
        // module.
        if (added && (started)) {
            if (result.executor == null || result.executor!!.isTerminated) result.executor = Executors.newFixedThreadPool(result.threadCount, NamedThreadFactory())
        }
        if (added) {
            // Any activated module replaces the default layer in the chain.
            tileModules.remove(mDefaultLayer)
        }
    }

    override fun start() {
        for (module in tileModules) {
            if (module.executor == null || module.executor!!.isTerminated) module.executor = Executors.newFixedThreadPool(module.threadCount, NamedThreadFactory())
        }
        started = true
        // A fresh generation makes every key stamped before this start stale.
        mGeneration = Any()
        val region = OfflineMapFiles.regions[File(mConfig.getOfflineFile()).name]
        // With a complete offline region file and an offline URL, the download module is shut down
        // and removed, so tiles come only from local modules. Otherwise download is activated,
        // which does nothing if it is already active.
        if (region != null && region.isComplete && !TextUtils.isEmpty(mConfig.getOfflineUrl())) {
            val downloadModule = mModules[Type.DOWNLOAD]
            if (downloadModule != null) {
                if (downloadModule.executor != null) downloadModule.executor!!.shutdown()
                downloadModule.executor = null
                synchronized(downloadModule.requestQueue) { downloadModule.requestQueue.clear() }
                downloadModule.runningRequests.clear()
                tileModules.remove(downloadModule)
                mModules[Type.DOWNLOAD] = null
            }
            // If removing download leaves no module, the default layer keeps the chain non-empty.
            if (tileModules.size == 0) {
                tileModules.add(mDefaultLayer)
            }
        } else {
            activateModule(Type.DOWNLOAD)
        }
    }

    override fun stop() {
        for (module in tileModules) {
            if (module.executor != null) module.executor!!.shutdown()
            module.executor = null
            synchronized(module.requestQueue) { module.requestQueue.clear() }
            module.runningRequests.clear()
        }
        started = false
        // Clearing under the lock, together with clearRequests, means late callbacks for these
        // keys find them not pending and return.
        synchronized(pendingTiles) {
            clearRequests()
            pendingTiles.clear()
        }
    }

    /**
     * @return highest supported zoom level
     */
    override fun getMaximumZoomLevel(): Int {
        // Takes the smallest of the configured maximum and every module's maximum. For example,
        // config 22 with modules at 18 and 20 gives 18.
        var min = MainConfig.instance.config.getInt("TILES_MAXIMUM_ZOOMLEVEL", 22)
        for (module in tileModules) {
            if (module.maxZoomLevel() < min) min = module.maxZoomLevel()
        }
        return min
    }

    /**
     * @return lowest supported zoom level
     */
    override fun getMinimumZoomLevel(): Int {
        // Takes the largest of the configured minimum and every module's minimum. For example,
        // config 0 with modules at 3 and 5 gives 5.
        var max = MainConfig.instance.config.getInt("TILES_MINIMUM_ZOOMLEVEL", 0)
        for (module in tileModules) {
            if (module.minZoomLevel() > max) max = module.minZoomLevel()
        }
        return max
    }

    /**
     * Passes the map config to every module and to the default layer.
     *
     * @param config  The config of the current map
     */
    override fun setConfig(config: MapConfig?) {
        for (module in tileModules) {
            module.setConfig(config)
        }
        mDefaultLayer.setConfig(config)

        super.setConfig(config)
    }
}
