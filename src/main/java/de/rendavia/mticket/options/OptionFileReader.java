/*
 * Loads an OptionStructure from a raw JSON resource. getOptionStructure looks up the resource id
 * by name, falling back to a second name, reads the file as UTF-8 and parses it with Gson, handing
 * BaseOptionItem elements to BaseOptionItemDeserializer along with the context and the fragment.
 * Group names are then resolved against resources. A missing resource, empty text or malformed
 * JSON ends in an empty OptionStructure instead of a null result.
 */
package de.rendavia.mticket.options;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.helper.ResourceHelper;
import de.rendavia.mticket.options.items.BaseOptionItem;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Class to read the Option file from the raw resources, using a fallback file if the requested one is missing
 */
public class OptionFileReader {

    private static final String TAG = "OptionFileReader";
    private static final String ENCODING = "UTF-8";

    private Context mContext;
    private String mFilename;
    private String mFallbackFilename;
    private BaseOptionFragment mFragment;

    public OptionFileReader(final Context context, final String filename, final String fallbackFilename, final BaseOptionFragment fragment) {
        mContext = context;
        mFilename = filename;
        mFallbackFilename = fallbackFilename;
        mFragment = fragment;
    }

    /**
     * Returns 0 when neither name matches a raw resource. Each step is logged at error level.
     */
    private int getResourceId() {
        int optionFileId;
        final Resources res = mContext.getResources();

        //Get Json-Structure of Options
        optionFileId = res.getIdentifier(mFilename, "raw", ResourceHelper.getPackageName(res));

        if (optionFileId == 0) { //Resource not found, try Fallback
            LogCat.e(TAG, "resource file " + mFilename + " not found");
            optionFileId = res.getIdentifier(mFallbackFilename, "raw", ResourceHelper.getPackageName(res));
            if (optionFileId == 0) {//nothing read and fallback not found
                LogCat.e(TAG, "fallback resource file " + mFallbackFilename + " found");
            } else {
                LogCat.e(TAG, "using fallback resource file " + mFallbackFilename);
            }
        }

        return optionFileId;
    }

    /**
     * Used only for the debug log. An unknown id such as 0 yields the placeholder name instead of
     * throwing.
     */
    private String getResourceName(final int id) {
        String resourceName;
        try {
            resourceName = mContext.getResources().getResourceEntryName(id);
        } catch (final android.content.res.Resources.NotFoundException re) {
            LogCat.e(TAG, "No Resource found machting the resid " + id + ": " + re.getMessage());
            resourceName = "ResourceNotFound";
        }
        return resourceName;
    }

    /**
     * Lines are joined without their line breaks, which leaves JSON structure intact. After an I/O
     * error, the text read so far, possibly "", is returned; an empty string makes Gson return
     * null, which the caller turns into an empty structure.
     */
    private String readFile(final int optionFileId) {
        String optionJson = "";
        final Resources res = mContext.getResources();

        try {
            final InputStream raw = res.openRawResource(optionFileId);

            final InputStreamReader rawReader = new InputStreamReader(raw, ENCODING);  //explicit Encoding
            final BufferedReader bufferedReader = new BufferedReader(rawReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                optionJson += line;
            }
            bufferedReader.close();
            rawReader.close();
            raw.close();
        } catch (final FileNotFoundException fnfe) {
            LogCat.e(TAG, "ResourceId " + optionFileId + " not found: " + fnfe.getMessage());
        } catch (final IOException ioe) {
            LogCat.e(TAG, "IOException: " + ioe.getMessage());
        }
        return optionJson;
    }

    /**
     * @return OptionStructure object parsed from the file
     */
    public OptionStructure getOptionStructure() {

        // Build this object for custom deserialization
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(BaseOptionItem.class, new BaseOptionItemDeserializer(mContext, mFragment))
                .create();

        OptionStructure options = null;

        // Starts as "{}" so that a missing resource parses to a default, empty OptionStructure
        // instead of failing.
        String optionJson = "{}";

        try {
            int optionFileId = getResourceId();

            if (optionFileId != 0) {
                optionJson = readFile(optionFileId);
            }

            //parse String to object
            options = gson.fromJson(optionJson, OptionStructure.class);
            if (options != null) {
                LogCat.d(TAG, "Read option structure from \"" + getResourceName(optionFileId) + "\" VU: " + options.getVU() + " INSTANCE: " + options.getInstance() + " LANG: " + options.getLanguage() + " finished");

                // Null groups from the JSON are skipped here but stay in the list.
                for (final OptionGroup optionGroup : options.getOptionGroups()) {
                    if (optionGroup != null) {
                        // Gson fills only the raw name field, so the display name is resolved
                        // after parsing.
                        optionGroup.resolveName(mContext.getResources());
                    }
                }
            } else {
                options = new OptionStructure();
            }

        } catch (final JsonSyntaxException jse) {
            options = new OptionStructure();
            LogCat.e(TAG, "JsonSyntaxException while reading file " + mFilename + ": " + jse.getMessage());
        }
        return options;
    }
}
