package talnolor;

import android.view.KeyEvent;

/*
   Maps Alt and Shift+Alt with four keys to fixed codes, everything else goes to the default mapping
*/
public final class AltKeyCodeMapper {
  public static final AltKeyMapping keyMapper = new AltKeyMapping();

  public static final class AltKeyMapping implements KeyEventHandler {

    @Override
    public final int handleKey(KeyEvent keyEvent) {
      int codePoint = 0;
      if (keyEvent.isShiftPressed() && keyEvent.isAltPressed()) {
          long keyCode = KeyCodes.toKey(keyEvent.getKeyCode());

          if (Keys.same(keyCode, KeyConstants.directionLeft)) {
              codePoint = Character.codePointAt("\\)", 1);
          } else if (Keys.same(keyCode, KeyConstants.directionRight)) {
              codePoint = Character.codePointAt("\\*", 1);
          } else if (Keys.same(keyCode, KeyConstants.directionUp)) {
              codePoint = Character.codePointAt("\\!", 1);
          } else if (Keys.same(keyCode, KeyConstants.directionDown)) {
              codePoint = Character.codePointAt("\\\"", 1);
          }
      } else {
          if (keyEvent.isAltPressed()) {
              long keyCode = KeyCodes.toKey(keyEvent.getKeyCode());

              if (Keys.same(keyCode, KeyConstants.directionLeft)) {
                  codePoint = Character.codePointAt("\\\t", 1);
              } else if (Keys.same(keyCode, KeyConstants.directionRight)) {
                  codePoint = Character.codePointAt("\\\n", 1);
              } else if (Keys.same(keyCode, KeyConstants.directionUp)) {
                  codePoint = Character.codePointAt("\\\u000F", 1);
              } else if (Keys.same(keyCode, KeyConstants.directionDown)) {
                  codePoint = Character.codePointAt("\\\u0010", 1);
              }
          }
      }
      if (codePoint == 0) codePoint = KeyMappings.defaultMapping.handleKey(keyEvent);
      return codePoint;
    }
  }

}
