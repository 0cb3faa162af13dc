/*
 * Evaluates the NOT, AND and OR operators over unevaluated argument expressions. Each operand goes
 * through the context's evaluator only when it is needed, so AND and OR short-circuit.
 */
package talnolor;

import java.util.ArrayList;

public final class BooleanOperatorFunction extends FunctionHandler {
	@Override
	public final ExprValue evaluate(String library, EvalContext context, ArrayList arrayList) {
		switch (OperatorUtils.parseOperator(library)) {
			default: {
				throwUnsupported(library);
				// The explicit throw ends this branch for the compiler, which cannot see that the
				// call above never returns.
				throw null;
			}
			case NOT: {
				OperatorUtils.checkArgCount(OperatorType.NOT, 1, arrayList);
				boolean evaluate = context.evaluator.evaluate(context, (ExprValue) arrayList.get(0)).isTruthy();
				return new BooleanValue(!evaluate);
			}
			case AND: {
				OperatorUtils.checkArgCount(OperatorType.AND, 2, arrayList);
				ExprValue evaluate2 = context.evaluator.evaluate(context, (ExprValue) arrayList.get(0));
				// AND returns the falsy left value itself, not a new BooleanValue, and never
				// evaluates the right operand.
				if (!evaluate2.isTruthy()) {
					return evaluate2;
				} else {
					return context.evaluator.evaluate(context, (ExprValue) arrayList.get(1));
				}
			}
			case OR: {
				OperatorUtils.checkArgCount(OperatorType.OR, 2, arrayList);
				ExprValue evaluate3 = context.evaluator.evaluate(context, (ExprValue) arrayList.get(0));
				// OR works the other way round: a truthy left value is returned as is and the
				// right side is skipped.
				if (evaluate3.isTruthy()) {
					return evaluate3;
				} else {
					return context.evaluator.evaluate(context, (ExprValue) arrayList.get(1));
				}
			}
		}
	}
}
