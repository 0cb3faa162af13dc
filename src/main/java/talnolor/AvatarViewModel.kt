/*
 * Keeps an edited avatar next to the repository's selected avatar and tracks whether they differ,
 * so the screen knows there is something to save. setAvatar sets both the edited value and the
 * changed flag. saveAvatar persists the edited value and clears the flag.
 */
package talnolor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class AvatarViewModel(application: Application) : BaseViewModel(application), SaveStateProvider {

    val avatar: MutableLiveData<Avatar> = MutableLiveData()

    val avatarChanged: MutableLiveData<Boolean> = MutableLiveData(false)

    override fun canSave(): LiveData<Boolean> = MutableLiveData(true)

    val displayedAvatar =
            LiveDataMapper.map(avatar) { it.icon }

    private val avatarRepository: AvatarRepository = AvatarRepository.getInstance(application)

    val repositoryAvatar = avatarRepository.selectedAvatar

    init {
        setAvatar(repositoryAvatar.value)
    }

    fun saveAvatar() {
        avatar.value?.let {
            avatarRepository.savePersistentAvatar(it)
            avatarChanged.value = false
        }
    }

    /** Saves the avatar shown (the edit screen's save button). */
    fun commit() = saveAvatar()

    fun setAvatar(value: Avatar?) {
        avatar.value = value
        // The flag is true when the names differ or the repository has no avatar yet. For example,
        // picking "cat" while "dog" is stored gives true.
        avatarChanged.value = repositoryAvatar.value?.let {
            value!!.name != it.name
        } ?: true
    }
}
