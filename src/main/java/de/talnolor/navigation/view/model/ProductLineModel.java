/*
 * Observable base for models showing one transport section: it holds the section plus a
 * JourneyViewHelper built from it, and its bindable getters derive the product, icon, line
 * visibility, direction text and a tinted background color from those two.
 */
package de.talnolor.navigation.view.model;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.data.TransportProduct;
import de.talnolor.data.TransportSection;
import de.talnolor.ui.span.IconSpan;
import de.talnolor.utils.JourneyViewHelper;
import de.talnolor.utils.DateFormatter;

public class ProductLineModel extends BaseObservable {
    private final Context context;
    private TransportSection section;
    private JourneyViewHelper resourceProvider;

    public ProductLineModel(@NonNull Context context){
        this.context=context;
    }

    @NonNull
    protected Context getContext(){
        return context;
    }

    /**
     * Compares by reference, so passing the same object again, even with changed contents, neither
     * rebuilds the helper nor notifies; null clears both section and helper.
     */
    public void setSection(@Nullable TransportSection section) {
        if(this.section!=section){
            this.section = section;
            resourceProvider = section != null ? new JourneyViewHelper(context, (TransportProduct) section) : null;
            notifyChange();
        }
    }

    @Nullable
    protected TransportSection getSection() {
        return section;
    }

    @Bindable
    public TransportProduct getProduct(){
        return section;
    }

    public CharSequence getProductLinePrefixText(){
        return context.getText(R.string.haf_home_module_dashboard_with);
    }

    @Bindable
    @Nullable
    public Drawable getProductIcon(){
        return resourceProvider!=null ? resourceProvider.getIconDrawable() : null;
    }

    @Bindable
    public boolean isProductLineVisible(){
        return section!=null && !TextUtils.isEmpty(section.getLineName());
    }

    @Bindable
    @Nullable
    public JourneyViewHelper getProductResourceProvider(){
        return resourceProvider;
    }

    @Bindable
    @Nullable
    public CharSequence getDestinationText(){
        // Builds an arrow icon span over the arrow description text, then a no-break space and the
        // direction; without a section or direction the result is null.
        if(section!=null && !TextUtils.isEmpty(section.getDirection())){
            SpannableStringBuilder copy=new SpannableStringBuilder();
            DateFormatter.appendSpanned(copy, context.getString(R.string.haf_descr_arrow_right),
                    new IconSpan(context, R.drawable.haf_ic_direction_to), 33);
            copy.append("\u00A0");
            copy.append(section.getDirection());
            return copy;
        }
        return null;
    }

    @Bindable
    public int getSegmentBackgroundColor(){
        if(getProductResourceProvider()!=null){
            // The mask keeps the color channels and limits alpha to at most 0x35, e.g. 0xFF1E88E5
            // becomes 0x351E88E5; without a provider the result is 0, fully transparent.
            return getProductResourceProvider().getBackgroundColor() & 0x35ffffff;
        }
        else {
            return 0;
        }
    }
}
