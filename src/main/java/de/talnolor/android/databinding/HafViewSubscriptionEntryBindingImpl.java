/*
 * Binds a SubscriptionEntry to the subscription entry layout by watching the entry, recording
 * which of its properties changed as bits, and on each rebind pass reading only the affected
 * properties and writing them into the views. setEntry and property-change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits, derives texts,
 * visibilities and drawables, then applies them. Five action buttons share one click path: each
 * holds a ClickCallback whose id _internalCallbackOnClick maps to a method on the current entry.
 */
package de.talnolor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import de.talnolor.android.generated.callback.ClickCallback;
import de.talnolor.android.generated.callback.ClickCallbackListener;
import de.talnolor.android.rejseplanen.R;
import de.talnolor.ui.notification.viewmodel.SubscriptionEntry;
import de.talnolor.ui.view.DownloadCompleteListener;

public class HafViewSubscriptionEntryBindingImpl extends HafViewSubscriptionEntryBinding implements ClickCallbackListener {

  /**
   * With no included layouts and no views looked up by id, mapBindings finds all sixteen views
   * through their binding tags.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  /**
   * Pending work as bits: 0x1 entry replaced or all properties changed, 0x2
   * messageConnectionDescription, 0x4 subText, 0x8 showMessageBadge, 0x10 messageIconResource,
   * 0x20 expanded, 0x40 full refresh. Starts as all ones, so hasPendingBindings reports true until
   * the first pass. Guarded by this.
   */
  private long mDirtyFlags = -1L;

  /**
   * Views kept only here, at binding slots 0 and 10 to 15; the buttons in slots 11 to 15 carry the
   * entry's action callbacks.
   */
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  @NonNull
  private final android.widget.LinearLayout mboundView10;

  @NonNull
  private final android.widget.Button mboundView11;

  @NonNull
  private final android.widget.Button mboundView12;

  @NonNull
  private final android.widget.Button mboundView13;

  @NonNull
  private final android.widget.Button mboundView14;

  @NonNull
  private final android.widget.Button mboundView15;

  /**
   * Click listeners are built once in the constructor with ids 1 to 5 and never change, so they
   * are attached only on a full refresh.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback4;

  @Nullable
  private final android.view.View.OnClickListener mCallback5;

  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public HafViewSubscriptionEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // mapBindings walks the roots and fills a 16-slot array, with each tagged view stored at the
    // number in its tag.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 16, sIncludes, sViewsWithIds));
  }
  private HafViewSubscriptionEntryBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Local field count 1 because the entry is the only observed object, in slot 0. Slots 1 to 9
    // go to the public views; for example, imgType is slot 1 and btnMore is slot 9.
    super(bindingComponent, roots[0], 1
        , (android.widget.ImageView) bindings[9]
        , (de.talnolor.ui.view.OptionDescriptionView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (de.talnolor.ui.view.OnlineImageView) bindings[1]
        , (de.talnolor.ui.view.OptionDescriptionView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    // The tags used for the lookup are cleared so the views' tags are free again.
    this.btnMore.setTag(null);
    this.flagDescription.setTag(null);
    this.imgMessages.setTag(null);
    this.imgType.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView10 = (android.widget.LinearLayout) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (android.widget.Button) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (android.widget.Button) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (android.widget.Button) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView14 = (android.widget.Button) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView15 = (android.widget.Button) bindings[15];
    this.mboundView15.setTag(null);
    this.optionsDescription.setTag(null);
    this.textArrival.setTag(null);
    this.textDeparture.setTag(null);
    this.textSub.setTag(null);
    this.textSubRss.setTag(null);
    // Marks the root so the base bind can later find this binding from the view.
    setRootTag(roots);
    // listeners
    mCallback4 = new ClickCallback(this, 4);
    mCallback5 = new ClickCallback(this, 5);
    mCallback3 = new ClickCallback(this, 3);
    mCallback2 = new ClickCallback(this, 2);
    mCallback1 = new ClickCallback(this, 1);
    // Runs last, once every view and callback exists: it sets the full-refresh bit and schedules
    // the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs; 0x40 is part of every mask tested in executeBindings, so this bit
      // alone makes every group of reads and writes run.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the initial -1, means a pass is still due.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only the entry variable is known; any other id returns false and changes nothing.
    boolean variableSet = true;
    // 67 is the binding id of the entry variable
    if (67 == variableId) {
      setEntry((SubscriptionEntry) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEntry(@Nullable SubscriptionEntry Entry) {
    // Moves the property-change listener from the old entry to the new one in local slot 0, so
    // later changes arrive through onFieldChange.
    updateRegistration(0, Entry);
    this.mEntry = Entry;
    synchronized(this) {
      // Bit 0x1 makes the next pass reread every entry property.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that its entry variable changed, then schedules the pass.
    notifyPropertyChanged(67);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered object; any other slot is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeEntry((SubscriptionEntry) object, fieldId);
    }
    return false;
  }
  /**
   * Maps a changed property id to its dirty bit and returns true to ask for a rebind; unknown ids
   * return false and set nothing. Example: a change to id 36 sets 0x8, so the next pass only
   * redoes the message badge.
   */
  private boolean onChangeEntry(SubscriptionEntry Entry, int fieldId) {
    // 0: all properties of the entry
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // messageConnectionDescription
    else if (fieldId == 27) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // subText
    else if (fieldId == 21) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // showMessageBadge
    else if (fieldId == 36) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // messageIconResource
    else if (fieldId == 57) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    // expanded
    else if (fieldId == 79) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the bits under the lock, so a change that arrives during the pass sets
    // fresh bits and gets its own rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once, so every value below comes from the same entry even if the field is replaced
    // meanwhile.
    SubscriptionEntry entry = mEntry;
    // These defaults remain when entry is null: texts null, flags false, and visibilities 0
    // (VISIBLE) unless reassigned below.
    boolean textSubShown = true;
    boolean textSubRssShown = false;
    String entryDeparture = null;
    String entryMessageConnectionDescription = null;
    CharSequence flagDescription = null;
    String entrySubText = null;
    String entryArrival = null;
    CharSequence entryOptionDescription = null;
    boolean entryHasSubText = false;
    int entryMessageIconResource = 0;
    int flagDescriptionVisibility = 0;
    int entryMessageBadgeVisibility = 0;
    Drawable entryImage = null;
    String entryImageUrl = null;
    int optionDescriptionVisibility = 0;
    int textSubVisibility = 0;
    DownloadCompleteListener entryDownloadCompleteListener = null;
    boolean entryIsExpanded = false;
    int imgTypeBackgroundColor = 0;
    int textSubRssVisibility = 0;
    int textArrivalVisibility = 0;
    int textDepartureVisibility = 0;
    int messagesVisibility = 0;
    int detailsVisibility = 0;
    int alternativesVisibility = 0;
    int editVisibility = 0;
    int deleteVisibility = 0;
    int mboundView10Visibility = 0;
    Drawable btnMoreDrawable = null;

    if ((dirtyFlags & 0x7fL) != 0) {
      // Entry replaced or full refresh: reread the properties that have no bit of their own.
      if ((dirtyFlags & 0x41L) != 0) {
        boolean entryIsDeleteAvailable = false;
        boolean entryIsShowDetails = false;
        boolean entryIsShowMessages = false;
        boolean entryIsShowAlternatives = false;
        boolean entryIsEditAvailable = false;
        if (entry != null) {
          // read entry.imageUrl
          entryImageUrl = entry.getImageUrl();
          // read entry.optionDescription
          entryOptionDescription = entry.getOptionDescription();
          // read entry.image
          entryImage = entry.getImage();
          // read entry.deleteAvailable
          entryIsDeleteAvailable = entry.isDeleteAvailable();
          // read entry.arrival
          entryArrival = entry.getArrival();
          // read entry.optionDescriptionVisibility
          optionDescriptionVisibility = entry.getOptionDescriptionVisibility();
          // read entry.showDetails
          entryIsShowDetails = entry.isShowDetails();
          // read entry.showMessages
          entryIsShowMessages = entry.isShowMessages();
          // read entry.downloadCompleteListener
          entryDownloadCompleteListener = entry.getDownloadCompleteListener();
          // read entry.showAlternatives
          entryIsShowAlternatives = entry.isShowAlternatives();
          // read entry.hasSubText
          entryHasSubText = entry.getHasSubText();
          // read entry.editAvailable
          entryIsEditAvailable = entry.isEditAvailable();
          // read entry.departure
          entryDeparture = entry.getDeparture();
          // read entry.flagDescriptionVisibility
          flagDescriptionVisibility = entry.getFlagDescriptionVisibility();
          // read entry.flagDescription
          flagDescription = entry.getFlagDescription();
        }

        // The higher bits set from here on record which branch of each condition was taken; they
        // live only in this local copy and never reach mDirtyFlags. Only the two hasSubText bits
        // are read again, further down.
        if((dirtyFlags & 0x41L) != 0) {
          if(entryIsDeleteAvailable) {
            dirtyFlags |= 0x10000000L;
          }
          else {
            dirtyFlags |= 0x8000000L;
          }
        }
        if((dirtyFlags & 0x41L) != 0) {
          if(entryIsShowDetails) {
            dirtyFlags |= 0x40000L;
          }
          else {
            dirtyFlags |= 0x20000L;
          }
        }
        if((dirtyFlags & 0x41L) != 0) {
          if(entryIsShowMessages) {
            dirtyFlags |= 0x4000000L;
          }
          else {
            dirtyFlags |= 0x2000000L;
          }
        }
        if((dirtyFlags & 0x41L) != 0) {
          if(entryIsShowAlternatives) {
            dirtyFlags |= 0x1000000000L;
          }
          else {
            dirtyFlags |= 0x800000000L;
          }
        }
        if((dirtyFlags & 0x41L) != 0) {
          // 0x4000 and 0x40000000 are both set only when hasSubText is true; the subtext style
          // block below depends on them.
          if(entryHasSubText) {
            dirtyFlags = dirtyFlags | 0x4000L | 0x40000000L;
          }
          else {
            dirtyFlags = dirtyFlags | 0x2000L | 0x20000000L;
          }
        }
        if((dirtyFlags & 0x41L) != 0) {
          if(entryIsEditAvailable) {
            dirtyFlags |= 0x100000L;
          }
          else {
            dirtyFlags |= 0x80000L;
          }
        }

        // Each flag becomes VISIBLE or GONE; with a null entry all flags are false, so the five
        // buttons end up GONE.
        boolean entryImageNull = entryImage == null;
        deleteVisibility = entryIsDeleteAvailable ? View.VISIBLE : View.GONE;
        boolean entryArrivalNotNull = entryArrival != null;
        detailsVisibility = entryIsShowDetails ? View.VISIBLE : View.GONE;
        messagesVisibility = entryIsShowMessages ? View.VISIBLE : View.GONE;
        alternativesVisibility = entryIsShowAlternatives ? View.VISIBLE : View.GONE;
        editVisibility = entryIsEditAvailable ? View.VISIBLE : View.GONE;
        boolean entryDepartureNotNull = entryDeparture != null;

        if((dirtyFlags & 0x41L) != 0) {
          if(entryImageNull) {
            dirtyFlags |= 0x400000L;
          }
          else {
            dirtyFlags |= 0x200000L;
          }
        }
        if((dirtyFlags & 0x41L) != 0) {
          if(entryArrivalNotNull) {
            dirtyFlags |= 0x1000000L;
          }
          else {
            dirtyFlags |= 0x800000L;
          }
        }
        if((dirtyFlags & 0x41L) != 0) {
          if(entryDepartureNotNull) {
            dirtyFlags |= 0x400000000L;
          }
          else {
            dirtyFlags |= 0x200000000L;
          }
        }

        // light background while no image is set, transparent otherwise
        imgTypeBackgroundColor = getColorFromResource(this.imgType, entryImageNull ? R.color.haf_bg_light : R.color.haf_transparent);
        // The arrival and departure views are shown only when their text is non-null; an empty
        // string still shows the view.
        textArrivalVisibility = entryArrivalNotNull ? View.VISIBLE : View.GONE;
        textDepartureVisibility = entryDepartureNotNull ? View.VISIBLE : View.GONE;
      }
      // 0x45: subText itself changed, or the entry was replaced, or a full refresh is running.
      if ((dirtyFlags & 0x45L) != 0) {
        if (entry != null) {
          // read entry.subText
          entrySubText = entry.getSubText();
        }
      }
      if ((dirtyFlags & 0x43L) != 0) {
        if (entry != null) {
          // read entry.messageConnectionDescription
          entryMessageConnectionDescription = entry.getMessageConnectionDescription();
        }
      }
      // 0x49 lets a badge change update only the badge visibility, without touching the rest of
      // the row.
      if ((dirtyFlags & 0x49L) != 0) {
        boolean entryIsShowMessageBadge = false;
        if (entry != null) {
          // read entry.showMessageBadge
          entryIsShowMessageBadge = entry.isShowMessageBadge();
        }
        if((dirtyFlags & 0x49L) != 0) {
          if(entryIsShowMessageBadge) {
            dirtyFlags |= 0x1000L;
          }
          else {
            dirtyFlags |= 0x800L;
          }
        }
        entryMessageBadgeVisibility = entryIsShowMessageBadge ? View.VISIBLE : View.GONE;
      }
      // 0x61: expanded changed, or the entry was replaced, or a full refresh is running. Example:
      // expanded true gives the up arrow and a visible, enabled mboundView10; false gives the down
      // arrow and hides it.
      if ((dirtyFlags & 0x61L) != 0) {
        if (entry != null) {
          // read entry.expanded
          entryIsExpanded = entry.isExpanded();
        }
        if((dirtyFlags & 0x61L) != 0) {
          if(entryIsExpanded) {
            dirtyFlags = dirtyFlags | 0x400L | 0x100000000L;
          }
          else {
            dirtyFlags = dirtyFlags | 0x200L | 0x80000000L;
          }
        }
        btnMoreDrawable = getDrawableFromResource(this.btnMore, entryIsExpanded ? R.drawable.haf_ic_up : R.drawable.haf_ic_down);
        mboundView10Visibility = entryIsExpanded ? View.VISIBLE : View.GONE;
      }
      if ((dirtyFlags & 0x51L) != 0) {
        if (entry != null) {
          // read entry.messageIconResource
          entryMessageIconResource = entry.getMessageIconResource();
        }
      }
    }
    // Chooses between textSub and textSubRss. The style is read only if hasSubText was found true
    // in this pass (bits 0x4000 and 0x40000000). Example: hasSubText true with style 1 gives
    // textSub GONE and textSubRss VISIBLE; style 0 gives the reverse.
    if ((dirtyFlags & 0x40004000L) != 0) {
      // read entry.subTextStyle
      int entrySubTextStyle = 0;
      if (entry != null) {
        entrySubTextStyle = entry.getSubTextStyle();
      }
      textSubRssShown = (dirtyFlags & 0x40000000L) != 0 && entrySubTextStyle == 1;
      if ((dirtyFlags & 0x4000L) == 0 || entrySubTextStyle == 1) {
        textSubShown = false;
      }
    }
    else {
      // hasSubText was false or was not reread in this pass, so textSub is not shown.
      textSubShown = false;
    }
    // These visibilities are applied only when the entry was reread, and a missing subtext hides
    // both views whatever the style.
    if ((dirtyFlags & 0x41L) != 0) {
      if (!entryHasSubText) {
        textSubShown = false;
        textSubRssShown = false;
      }
      if((dirtyFlags & 0x41L) != 0) {
        if(textSubShown) {
          dirtyFlags |= 0x10000L;
        }
        else {
          dirtyFlags |= 0x8000L;
        }
      }
      if((dirtyFlags & 0x41L) != 0) {
        if(textSubRssShown) {
          dirtyFlags |= 0x100L;
        }
        else {
          dirtyFlags |= 0x80L;
        }
      }
      textSubVisibility = textSubShown ? View.VISIBLE : View.GONE;
      textSubRssVisibility = textSubRssShown ? View.VISIBLE : View.GONE;
    }

    // Each write to a view is gated by the same mask that computed its value, so a pass for one
    // property leaves the other views as they were.
    if ((dirtyFlags & 0x61L) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.btnMore, btnMoreDrawable);
      // mboundView10 is disabled as well as hidden when collapsed.
      this.mboundView10.setEnabled(entryIsExpanded);
      this.mboundView10.setVisibility(mboundView10Visibility);
    }
    if ((dirtyFlags & 0x41L) != 0) {
      this.flagDescription.setVisibility(flagDescriptionVisibility);
      this.flagDescription.setDescriptionText(flagDescription);
      // The background color is wrapped in a ColorDrawable before being set.
      ViewBindingAdapter.setBackground(this.imgType, Converters.convertColorToDrawable(imgTypeBackgroundColor));
      // imgType gets both a local drawable and a URL; with a null image its background is the
      // light color chosen above.
      ImageViewBindingAdapter.setImageDrawable(this.imgType, entryImage);
      this.imgType.setDownloadCompleteListener(entryDownloadCompleteListener);
      this.imgType.setImageUrl(entryImageUrl);
      this.mboundView11.setVisibility(messagesVisibility);
      this.mboundView12.setVisibility(detailsVisibility);
      this.mboundView13.setVisibility(alternativesVisibility);
      this.mboundView14.setVisibility(editVisibility);
      this.mboundView15.setVisibility(deleteVisibility);
      this.optionsDescription.setVisibility(optionDescriptionVisibility);
      this.optionsDescription.setDescriptionText(entryOptionDescription);
      TextViewBindingAdapter.setText(this.textArrival, entryArrival);
      this.textArrival.setVisibility(textArrivalVisibility);
      TextViewBindingAdapter.setText(this.textDeparture, entryDeparture);
      this.textDeparture.setVisibility(textDepartureVisibility);
      this.textSub.setVisibility(textSubVisibility);
      this.textSubRss.setVisibility(textSubRssVisibility);
    }
    if ((dirtyFlags & 0x49L) != 0) {
      this.imgMessages.setVisibility(entryMessageBadgeVisibility);
    }
    if ((dirtyFlags & 0x51L) != 0) {
      // A resource id of 0, which a null entry gives, removes the background.
      this.imgMessages.setBackgroundResource(entryMessageIconResource);
    }
    // setContentDescription exists only from API level 4, hence the SDK check.
    if ((dirtyFlags & 0x43L) != 0 && getBuildSdkInt() >= 4) {
      this.mboundView0.setContentDescription(entryMessageConnectionDescription);
    }
    // Set only on a full refresh because the listeners never change; each one calls back into this
    // binding, which reads the entry at click time.
    if ((dirtyFlags & 0x40L) != 0) {
      this.mboundView11.setOnClickListener(mCallback1);
      this.mboundView12.setOnClickListener(mCallback2);
      this.mboundView13.setOnClickListener(mCallback3);
      this.mboundView14.setOnClickListener(mCallback4);
      this.mboundView15.setOnClickListener(mCallback5);
    }
    // Both views get the same text, and the visibilities computed above decide which one is seen.
    if ((dirtyFlags & 0x45L) != 0) {
      TextViewBindingAdapter.setText(this.textSub, entrySubText);
      TextViewBindingAdapter.setText(this.textSubRss, entrySubText);
    }
  }

  /**
   * Source ids match the wiring above: 1 messages (mboundView11), 2 details (12), 3 alternatives
   * (13), 4 edit (14), 5 delete (15). mEntry is read at click time, so the click goes to the entry
   * bound now, and it is dropped when no entry is set.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    SubscriptionEntry entry;
    switch(sourceId) {
      case 1: {
        entry = mEntry;
        if (entry != null) {
          entry.onMessagesClick();
        }
        break;
      }
      case 2: {
        entry = mEntry;
        if (entry != null) {
          entry.onDetailsClick();
        }
        break;
      }
      case 3: {
        entry = mEntry;
        if (entry != null) {
          entry.onAlternativesClick();
        }
        break;
      }
      case 4: {
        entry = mEntry;
        if (entry != null) {
          entry.onEditClick();
        }
        break;
      }
      case 5: {
        entry = mEntry;
        if (entry != null) {
          entry.onDeleteClick();
        }
        break;
      }
      default:
        break;
    }
  }
}
