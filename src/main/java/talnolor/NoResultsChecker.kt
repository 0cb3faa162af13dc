/*
 * Returns true only when loading is known to have finished, meaning false rather than null, and
 * the channel list is present and empty.
 */
package talnolor

class NoResultsChecker(val stateHolder: NewsFeedViewModel): (Boolean?) -> Boolean {
    override fun invoke(isFeedLoading: Boolean?): Boolean {
        return isFeedLoading == false &&
                (stateHolder.channelLiveData.value?.isEmpty() == true)
    }
}
