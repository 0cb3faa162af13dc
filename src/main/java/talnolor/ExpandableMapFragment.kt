package talnolor

/**
 * The request screens' expanding map, which the map view model's holder is made for. Its map
 * input members (mapInputLayout, gestureDetector, the translate animators) are not written yet.
 */
abstract class ExpandableMapFragment : TalnolorFragment()
