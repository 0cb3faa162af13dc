package talnolor

import android.app.Application

class RequestParamsViewModel2(application: Application) :
    BaseViewModel(application) {

    val mutableRequestParams: MutableLiveValue<NavigationConfig> =
        MutableLiveValue(RequestParamsStore.current.params)

    val requestParams: MutableLiveValue<NavigationConfig> = mutableRequestParams

    val previousEnabled =
        LiveValueTransforms.map(requestParams, RequestParamsFlagMapper(1))
    val nextEnabled =
        LiveValueTransforms.map(requestParams, NextEnabledMapper())

    fun selectIndex(index: Int) {
        val request = mutableRequestParams.value

        if (request != null) {
            // A negative index selects the last location that is set
            val newIndex = if (index < 0) request.locations.indexOfLast { it != null } else index
            // A null result from withSelection means nothing is posted and the current params
            // stay.
            val params = request.withSelection(newIndex, null)
            if (params != null) {
                this.postParams(params)
            }
        }
    }

    fun updateValueAt(index: Int, newValue: Int) {
        val request = mutableRequestParams.value

        if (request != null) {
            // An index outside the values list matches no entry, so the copy is posted unchanged.
            val series = request.values.mapIndexed { curIndex, oldValue ->
                if (curIndex == index) newValue else oldValue
            }

            this.postParams(request.copy(values = series))
        }
    }

    fun postParams(requestParams: NavigationConfig) {
        // postValue delivers asynchronously, so reading value right after this may still return
        // the old params.
        mutableRequestParams.postValue(requestParams)
    }

    companion object {

        fun isNonEmpty(location: Location?): Boolean {
            if (location == null) return false
            // A null name counts as length 0, so null and "" both give false.
            return location.name?.length ?: 0 > 0
        }
    }
}
