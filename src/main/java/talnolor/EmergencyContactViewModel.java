/*
 * Backs a form for creating or editing an emergency contact, with name, phone and photo held in
 * live data. saveContact turns the form into an insert or update task run on the repository's
 * executor, and the contact field decides which. setContact loads a chosen contact into the form,
 * or resets it to empty text and a default picture. validityResult, also returned as the save
 * state, is true only when all three fields are filled. The inner ValidityMediator instead tracks
 * whether each field has emitted and whether any of them is non-empty.
 */
package talnolor;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import de.talnolor.android.R;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;

import java.util.List;

public final class EmergencyContactViewModel implements ValidityProvider {

    public final MutableLiveData<String> nameLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> phoneLiveData = new MutableLiveData<>();
    public final MutableLiveData<Drawable> drawableLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> contactSelected = new MutableLiveData<>(false);
    /**
     * Null means the form describes a new entry; setContact sets or clears it.
     */
    public EmergencyContact contact;
    public final EmergencyContactRepository repository;
    public final MediatorLiveData<Boolean> validityResult = new MediatorLiveData<>();
    public final ValidityMediator validator = new ValidityMediator();
    public final ContactResources resourceProvider;
    public final LiveData<List<EmergencyContact>> contacts;

    public EmergencyContactViewModel(EmergencyContactRepository repository, ContactResources resourceProvider) {
        this.repository = repository;
        this.resourceProvider = resourceProvider;
        this.contacts = repository.contacts;
        // Each field re-runs the check, so editing any one updates validityResult; the emitted
        // value is ignored because updateValidity rereads all three.
        validityResult.addSource(nameLiveData, value -> updateValidity());
        validityResult.addSource(phoneLiveData, value -> updateValidity());
        validityResult.addSource(drawableLiveData, value -> updateValidity());
    }

    @Override
    public final LiveData<Boolean> getValidity() {
        return validityResult;
    }

    // The edit screen reads the form under these names.

    public final MutableLiveData<String> getName() {
        return nameLiveData;
    }

    public final MutableLiveData<String> getPhoneNumber() {
        return phoneLiveData;
    }

    public final LiveData<Drawable> getPhoto() {
        return drawableLiveData;
    }

    public final LiveData<Boolean> getSaveState() {
        return validityResult;
    }

    public final LiveData<Boolean> getDeleteVisibility() {
        return contactSelected;
    }

    /**
     * Null and "" both count as empty.
     */
    public static boolean isNotEmpty(final String value) {
        return value != null && value.length() > 0;
    }

    /**
     * postValue delivers later on the main thread, so observers lag the edit; a filled name, an
     * empty phone and a photo give false until a phone is typed.
     */
    public final void updateValidity() {
        validityResult.postValue(isNotEmpty(nameLiveData.getValue())
                && isNotEmpty(phoneLiveData.getValue())
                && drawableLiveData.getValue() != null);
    }

    public final void saveContact() {
        final Drawable drawableValue = drawableLiveData.getValue();
        final String nameValue = nameLiveData.getValue();
        final String phoneValue = phoneLiveData.getValue();
        // With no loaded contact a new entry is built from the current values, which are null for
        // any field never set, with the drawable wrapped in a StorageDrawable.
        if (contact == null) {
            EmergencyContact[] newContacts = {new EmergencyContact(
                    nameValue,
                    phoneValue,
                    new StorageDrawable(drawableValue, -1))};
            // The task runs on the repository's executor, so saveContact returns before the insert
            // finishes.
            repository.executor.execute(repository.new InsertTask(newContacts));
        } else {
            // A null field leaves the stored value in place, so only values the form holds
            // overwrite the contact before it goes to the update task.
            if (nameValue != null) {
                contact.setName(nameValue);
            }
            if (phoneValue != null) {
                contact.setPhoneNumber(phoneValue);
            }
            if (drawableValue != null) {
                contact.setDrawable(drawableValue);
            }
            EmergencyContact[] changedContacts = {contact};
            repository.executor.execute(repository.new UpdateTask(changedContacts));
        }
    }

    public final void setContact(final EmergencyContact contact) {
        if (contact != null) {
            // saveContact later mutates this.contact, which is a new object built from the
            // argument, not the argument itself.
            this.contact = new EmergencyContact(contact);
            // This branch posts, so it may be called off the main thread; the reset branch uses
            // setValue and must run on the main thread.
            nameLiveData.postValue(this.contact.getName());
            phoneLiveData.postValue(this.contact.getPhoneNumber());
            drawableLiveData.postValue(this.contact.getDrawable());
            contactSelected.postValue(true);
        } else {
            this.contact = null;
            nameLiveData.setValue("");
            phoneLiveData.setValue("");
            // The default picture makes the photo non-null, so after a reset validity turns true
            // once name and phone are filled.
            drawableLiveData.setValue(AppCompatResources.getDrawable(resourceProvider.context, R.drawable.haf_onboarding_contact));
            contactSelected.postValue(false);
        }
    }

    /**
     * True once every field has emitted at least once and any one of them is non-empty; after
     * setContact(null), empty name and phone plus the default picture already give true. Like any
     * MediatorLiveData, its sources only deliver while it has an active observer.
     */
    public final class ValidityMediator extends MediatorLiveData<Boolean> {
        public boolean nameChanged;
        public boolean phoneChanged;
        public boolean drawableChanged;
        public boolean nameSet;
        public boolean phoneSet;
        public boolean drawableSet;

        public ValidityMediator() {
            addSource(nameLiveData, name -> {
                nameChanged = !TextUtils.isEmpty(name);
                nameSet = true;
                update();
            });
            addSource(phoneLiveData, phone -> {
                phoneChanged = !TextUtils.isEmpty(phone);
                phoneSet = true;
                update();
            });
            addSource(drawableLiveData, drawable -> {
                drawableChanged = drawable != null;
                drawableSet = true;
                update();
            });
        }

        /**
         * setValue requires the main thread, which is where the source callbacks run.
         */
        public final void update() {
            setValue(nameSet && phoneSet
                    && drawableSet && (nameChanged || phoneChanged || drawableChanged));
        }

    }
}
