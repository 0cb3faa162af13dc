package talnolor;

public interface ValueListener {
   void onValueChanged(boolean value);
}
