package talnolor

/**
 * Another version's request screen with an expanding map, which no built screen extends. Its map
 * input members (mapInputLayout with its controller, gestureDetector, the translate animators,
 * handleLocationRequest) are read only by left-out pieces of that version (MapObserver,
 * HideCenterMarkerObserver, GestureTouchListener, MapInputObserver, ConnectionUpdateObserver,
 * PoiRefreshListener, RequestScreenMapInputLayout), so they are not written; the built request
 * screens' expanding map is MapPicker.
 */
abstract class ExpandableMapFragment : TalnolorFragment()
