package de.talnolor.main

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.stubs.HciServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start: the Application, then the main activity as the launcher starts it; prints
 * what the first screen shows and the drawer's entries, and saves the screen as target/start-screen.png.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = HciServer().start()
        val activity = startApp(server).get()
        val screen = activity.window.decorView
        println("Screen: " + navigation(activity).currentFragment()!!.javaClass.simpleName + ", title: " + activity.supportActionBar?.title)
        println("Shows: " + texts(activity.findViewById(R.id.content_frame)))
        println("Menu: " + texts(activity.findViewById<RecyclerView>(R.id.drawer_list)))
        // Closes the drawer so the picture shows the first screen, not the drawer over it.
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
        // Sized to the laid-out decor view; in native graphics mode Robolectric draws real pixels
        // into it.
        val image = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(image))
        // PNG is lossless, so the quality value has no effect. The path is relative to the working
        // directory, and opening the stream fails if target does not exist there.
        File("target/start-screen.png").outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-screen.png")
        server.stop()
    }
}
