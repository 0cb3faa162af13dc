/*
 * Defines a measurement policy whose intrinsic-size queries all reuse the single measure method.
 * Each default method wraps every measurable in an IntrinsicMeasureRequest tagged Min or Max and
 * Width or Height. It then measures the wrapped list under a scope delegate that keeps the
 * caller's layout direction and reads back one dimension of the result. Only measure has to be
 * implemented.
 */
package talnolor;

import java.util.ArrayList;
import java.util.List;

public interface MeasurePolicy2 {
    /**
     * Implementations must accept IntrinsicMeasureRequest wrappers as well as ordinary entries,
     * because the intrinsic defaults pass their wrapped lists here.
     */
    ResultData measure(MeasureScope measureScope, List<? extends EntityLookup> measurables, long constraints);

    default int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List<? extends Measurable> measurables, int i) {
        // The list is presized to the input count; with no measurables it stays empty, and the
        // answer depends only on how measure handles no children.
        ArrayList arrayList = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int index = 0; index < size; index++) {
            Measurable measurable = measurables.get(index);
            arrayList.add(new IntrinsicMeasureRequest(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Width));
        }
        // For width queries i is the second argument to createConstraints, with 0 first, and only
        // the result's width is returned.
        return measure(new MeasureScopeDelegate(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), arrayList, ConstraintsFactory.createConstraints(0, i, 7)).getWidth();
    }

    default int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List<? extends Measurable> measurables, int i) {
        ArrayList arrayList = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int index = 0; index < size; index++) {
            Measurable measurable = measurables.get(index);
            arrayList.add(new IntrinsicMeasureRequest(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Width));
        }
        return measure(new MeasureScopeDelegate(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), arrayList, ConstraintsFactory.createConstraints(0, i, 7)).getWidth();
    }

    default int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List<? extends Measurable> measurables, int i) {
        ArrayList arrayList = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int index = 0; index < size; index++) {
            Measurable measurable = measurables.get(index);
            arrayList.add(new IntrinsicMeasureRequest(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Height));
        }
        // Height queries swap that order, putting i first and 0 second, and return only the
        // result's height.
        return measure(new MeasureScopeDelegate(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), arrayList, ConstraintsFactory.createConstraints(i, 0, 13)).getHeight();
    }

    default int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List<? extends Measurable> measurables, int i) {
        ArrayList arrayList = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int index = 0; index < size; index++) {
            Measurable measurable = measurables.get(index);
            arrayList.add(new IntrinsicMeasureRequest(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Height));
        }
        return measure(new MeasureScopeDelegate(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), arrayList, ConstraintsFactory.createConstraints(i, 0, 13)).getHeight();
    }
}
