/*
 * Maps 0, 1 and 2 to steps 1, 2 and 3; any other value falls back to 1.
 */
package talnolor;

public final class StepLookup {
    public static int mapToStep(int value) {
        int[] stepSize = {1, 2, 3};
        for (int i = 0; i < stepSize.length; i++) {
            if (stepSize[i] - 1 == value) {
                return stepSize[i];
            }
        }
        return 1;
    }
}
