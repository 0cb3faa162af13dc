/*
 * Builds the dashboard texts for one connection section: an instruction line and a location line
 * with product icon, line label and direction. Both depend on whether the user is riding this
 * section, which isRiding decides from the manager's current section index or, failing that, from
 * the current time against departure. setNextStopIndex, setShowsFollowUpSection and setCurrentTime
 * raise change events only when the value really changes, while setSectionIndex and
 * setNavigationManager always notify.
 */
package de.talnolor.navigation.view.model;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.data.DateTimeValue;
import de.talnolor.data.TransportSection;
import de.talnolor.data.SectionTimeHelper;
import de.talnolor.navigation.manager.NavigationDataManager;
import de.talnolor.navigation.text.InstructionTextFormatter;
import de.talnolor.navigation.NavigationTextUtils;
import de.talnolor.ui.span.IconSpan;
import de.talnolor.ui.span.ProductLabelSpan;
import de.talnolor.utils.DateFormatter;

/**
 * Model for the navigation segment information about current location and next steps
 */
public class HomeNaviagationSegmentViewModel extends ProductLineModel {

    /**
     * -1 marks an unknown index; isRiding then falls back to comparing times.
     */
    private int sectionIndex=-1;
    private NavigationDataManager navigationManager;
    private int nextStopIndex;
    private boolean showsFollowUpSection=false;
    private DateTimeValue currentTime=new DateTimeValue();

    public HomeNaviagationSegmentViewModel(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setSection(@Nullable TransportSection section) {
        super.setSection(section);
    }

    public void setSectionIndex(int sectionIndex){
        this.sectionIndex=sectionIndex;
        notifyChange();
    }

    public void setNavigationManager(@Nullable NavigationDataManager navigationManager) {
        this.navigationManager = navigationManager;
        notifyChange();
    }

    public void setNextStopIndex(int nextStopIndex) {
        if(this.nextStopIndex!=nextStopIndex){
            this.nextStopIndex = nextStopIndex;
            notifyPropertyChanged(30);
        }
    }

    public void setShowsFollowUpSection(boolean showsFollowUpSection){
        if(this.showsFollowUpSection!=showsFollowUpSection){
            this.showsFollowUpSection=showsFollowUpSection;
            notifyChange();
        }
    }

    public void setCurrentTime(@NonNull DateTimeValue currentTime) {
        // Compared by getTime, so a new object holding the same time is neither stored nor
        // announced.
        if(this.currentTime.getTime()!=currentTime.getTime()){
            this.currentTime = currentTime;
            notifyPropertyChanged(30);
            notifyPropertyChanged(4);
        }
    }

    @Bindable
    public boolean isSectionVisible(){
        return super.getSection()!=null;
    }

    @Bindable
    @Nullable
    public CharSequence getInstructionText(){
        // Needs both a section and a manager with a connection; otherwise there is no
        // instruction text.
        if(getSection()!=null && navigationManager!=null && navigationManager.getConnection()!=null){
            // Stop count example: 10 stops with nextStopIndex 3 gives 7 while riding; a follow-up
            // section counts 10 - 1 = 9. stops picks the plural form and is also the first format
            // argument, before the duration label.
            if(showsFollowUpSection || isRiding()){
                int numStops=getSection().getStopCount();
                int durationMinutes= NavigationTextUtils.getRemainingMinutes(getSection(), currentTime, isRiding());
                String durationLabel=formatDuration(durationMinutes);
                int stops=isRiding()? numStops - nextStopIndex : numStops - 1;
                return getContext().getResources().getQuantityString(showsFollowUpSection ?
                        R.plurals.haf_home_module_dashboard_ride_x_stops_followup :
                        R.plurals.haf_home_module_dashboard_ride_x_stops ,
                        stops, stops, durationLabel
                );
            }
            //is not riding and no followup
            else {
                // Otherwise a formatter built fresh on each call renders the manager's connection
                // for this section index and the current time.
                InstructionTextFormatter instructionTextFormatter=new InstructionTextFormatter(getContext(),
                        navigationManager.getConnection());
                return instructionTextFormatter.format(sectionIndex, currentTime);
            }
        }
        return null;
    }

    /**
     * Examples: 135 minutes gives hours 2 and minutes 15 in the hours string; 45 gives the minutes
     * string; 0 or any negative value yields the empty string, since neither branch is taken.
     */
    private String formatDuration(int durationMinutes){
        Resources res=getContext().getResources();
        String formattedDuration="";
        int hours=durationMinutes/60;
        int minutes=durationMinutes%60;
        if(hours>0){
            formattedDuration=res.getString(R.string
                    .haf_home_module_dashboard_duration_hours, hours, minutes);
        }
        else if(minutes>0){
            formattedDuration=res.getString(R.string
                    .haf_home_module_dashboard_duration_minutes, minutes);
        }
        return formattedDuration;
    }

    @Bindable
    public CharSequence getLocationText(){
        // Riding uses the arrival name with the "to" string, otherwise the departure name with
        // "from". Html.fromHtml applies any markup in the result, which is then extended with the
        // prefix text, the product icon and line label when a resource provider exists, and the
        // direction text when it is not empty.
        if(getSection()!=null){
            String locationName= isRiding() ? getSection().getArrival().getLocation().getName() :
                    getSection().getDeparture().getLocation().getName();
            String cityName = getCityLabel();
            String text = getContext().getString(isRiding() ?
                            R.string.haf_home_module_dashboard_location_to :
                            R.string.haf_home_module_dashboard_location_from,
                    locationName, cityName);
            Spanned locationTextWithCity = Html.fromHtml(text);
            SpannableStringBuilder copy=new SpannableStringBuilder(locationTextWithCity);
            copy.append(" ").append(getProductLinePrefixText());

            if (getProductResourceProvider() != null) {
                copy.append(" ");
                int dimensionPixelSize= getContext().getResources().getDimensionPixelSize(R.dimen
                        .haf_prod_icon_small_size);
                IconSpan productIcon = new IconSpan(getContext(), getProductResourceProvider().getIconResource(),
                        dimensionPixelSize);
                DateFormatter.appendSpanned(copy, " ", productIcon, 33);

                // A no-break space keeps the icon and the padded line label together on one line.
                copy.append("\u00A0");
                ProductLabelSpan labelSpan = new ProductLabelSpan(getContext(),
                        getProductResourceProvider().getBackgroundColor(),
                        getProductResourceProvider().getTextColor(),
                        getProductResourceProvider().getBorderColor(),
                        getProductResourceProvider().getBorderWidth(), false);
                DateFormatter.appendSpanned(copy, " " + getSection().getLineName() + " ", labelSpan, 33);
            }

            CharSequence directionText = getDestinationText();
            if(!TextUtils.isEmpty(directionText)){
                copy.append(" ");
                copy.append(directionText);
            }
            return copy;
        }
        return null;
    }

    /**
     * Follow-up sections and a missing section never count as ridden. With a manager and a known
     * index, the section counts once the current section index reaches it, e.g. current 2 and
     * sectionIndex 1 gives true. Otherwise the departure time is joined with the journey date, and
     * the section counts once currentTime is strictly later.
     */
    private boolean isRiding() {
        if(showsFollowUpSection || getSection()==null){
            return false;
        }
        else if(navigationManager!=null && sectionIndex>=0){
            return navigationManager.getCurrentSectionIndex() >= sectionIndex;
        }
        else {
            //if the section is currently running, return true
            final DateTimeValue departure = new DateTimeValue(getSection().getJourney().getDate(),
                    SectionTimeHelper.getTime(getSection().getDeparture(), true));
            return currentTime.getTimestamp() > departure.getTimestamp();
        }
    }

    /**
     * Formats the arrival time when riding, else the departure time, and prefixes a comma only
     * when the result is non-empty.
     */
    private String getCityLabel(){
        if(getSection()==null){
            return "";
        }
        String cityName= DateFormatter.formatTime(getContext(),
                isRiding() ? getSection().getArrival().getArrivalTime() : getSection().getDeparture().getDepartureTime()
        );
        return cityName.length()>0 ? "," + cityName : cityName;
    }

    @Override
    public boolean isProductLineVisible() {
        //deactivate secondary displaying of the product line text, as it is already contained in the location text
        return false;
    }
}
