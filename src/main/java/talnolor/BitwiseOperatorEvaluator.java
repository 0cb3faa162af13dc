/*
 * Evaluates script bitwise operators. The command string selects the operator, and each case first
 * checks the argument count: one argument for NOT, two for the rest. Each argument is evaluated
 * through the interpreter's evaluator and turned into an int with toInt32. The operands are
 * combined and the result is returned as a NumberValue holding a double. As in JavaScript, shift
 * counts are masked to their low five bits.
 */
package talnolor;

import java.util.ArrayList;

public final class BitwiseOperatorEvaluator extends CommandHandler {
    @Override 
    public final JsValue execute(String command, Environment2 interpreter, ArrayList parameters) {
        switch (OperatorUtils.getOperator(command)) {
            case BITWISE_AND:
                {
                    OperatorUtils.checkArgCount(OperatorType.BITWISE_AND, 2, parameters);
                    JsValue first = (JsValue) parameters.get(0);
                    // Operands are evaluated left to right, so side effects of the first argument
                    // happen before the second argument is evaluated.
                    int left = OperatorUtils.toInt32(interpreter.evaluator.evaluate(interpreter, first).getDouble());
                    JsValue second = (JsValue) parameters.get(1);
                    int right = OperatorUtils.toInt32(interpreter.evaluator.evaluate(interpreter, second).getDouble());
                    // The int result converts exactly to a double; for example, 6 & 3 gives 2.
                    return new NumberValue((double) (left & right));
                }
            case BITWISE_LEFT_SHIFT:
                {
                    OperatorUtils.checkArgCount(OperatorType.BITWISE_LEFT_SHIFT, 2, parameters);
                    JsValue first = (JsValue) parameters.get(0);
                    int left = OperatorUtils.toInt32(interpreter.evaluator.evaluate(interpreter, first).getDouble());
                    JsValue second = (JsValue) parameters.get(1);
                    // Masking with 0x1f keeps the shift count in 0..31; for example, a count of 33
                    // becomes 1, so 1 shifted left by 33 yields 2.
                    int shift = (int) (OperatorUtils.toInt32(interpreter.evaluator.evaluate(interpreter, second).getDouble()) & 0x1fL);
                    // The shift overflows within 32 bits: 1 << 31 gives -2147483648.
                    return new NumberValue((double) (left << shift));
                }
            case BITWISE_NOT:
                {
                    OperatorUtils.checkArgCount(OperatorType.BITWISE_NOT, 1, parameters);
                    JsValue first = (JsValue) parameters.get(0);
                    int operand = OperatorUtils.toInt32(interpreter.evaluator.evaluate(interpreter, first).getDouble());
                    // ~ flips all 32 bits, so ~5 is -6.
                    return new NumberValue((double) ~operand);
                }
            case BITWISE_OR:
                {
                    OperatorUtils.checkArgCount(OperatorType.BITWISE_OR, 2, parameters);
                    JsValue first = (JsValue) parameters.get(0);
                    int left = OperatorUtils.toInt32(interpreter.evaluator.evaluate(interpreter, first).getDouble());
                    JsValue second = (JsValue) parameters.get(1);
                    int right = OperatorUtils.toInt32(interpreter.evaluator.evaluate(interpreter, second).getDouble());
                    return new NumberValue((double) (left | right));
                }
            case BITWISE_RIGHT_SHIFT:
                {
                    OperatorUtils.checkArgCount(OperatorType.BITWISE_RIGHT_SHIFT, 2, parameters);
                    JsValue first = (JsValue) parameters.get(0);
                    int left = OperatorUtils.toInt32(interpreter.evaluator.evaluate(interpreter, first).getDouble());
                    JsValue second = (JsValue) parameters.get(1);
                    int shift = (int) (OperatorUtils.toInt32(interpreter.evaluator.evaluate(interpreter, second).getDouble()) & 0x1fL);
                    // A signed shift keeps the sign bit: -8 >> 1 gives -4.
                    return new NumberValue((double) (left >> shift));
                }
            case BITWISE_UNSIGNED_RIGHT_SHIFT:
                {
                    OperatorUtils.checkArgCount(OperatorType.BITWISE_UNSIGNED_RIGHT_SHIFT, 2, parameters);
                    JsValue first = (JsValue) parameters.get(0);
                    // Widening to long and masking gives the unsigned value, so -1 becomes
                    // 4294967295 and the result is never negative.
                    long left = OperatorUtils.toInt32(interpreter.evaluator.evaluate(interpreter, first).getDouble()) & 0xffffffffL;
                    JsValue second = (JsValue) parameters.get(1);
                    int shift = (int) (OperatorUtils.toInt32(interpreter.evaluator.evaluate(interpreter, second).getDouble()) & 0x1fL);
                    // -1 >>> 0 yields 4294967295, which an int could not hold; that is why left is
                    // a long here.
                    return new NumberValue((double) (left >>> shift));
                }
            case BITWISE_XOR:
                {
                    OperatorUtils.checkArgCount(OperatorType.BITWISE_XOR, 2, parameters);
                    JsValue first = (JsValue) parameters.get(0);
                    int left = OperatorUtils.toInt32(interpreter.evaluator.evaluate(interpreter, first).getDouble());
                    JsValue second = (JsValue) parameters.get(1);
                    int right = OperatorUtils.toInt32(interpreter.evaluator.evaluate(interpreter, second).getDouble());
                    // For example, 5 ^ 3 gives 6.
                    return new NumberValue((double) (left ^ right));
                }
            default:
                // Commands that map to none of these operators go to validateCommand; if it
                // returns, throw null ends the branch with a NullPointerException.
                this.validateCommand(command);
                throw null;
        }
    }
}
