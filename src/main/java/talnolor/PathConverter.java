/*
 * Feeds vector path commands into a PathTarget. It tracks the pen position, the start of the
 * current subpath and the last control point, so relative, reflected and shorthand commands can be
 * emitted correctly. appendPathCommands resets the target and then walks the list in order. Arc
 * commands call addArcToPath with absolute end points, and addArcToPath turns the end-point form
 * of an arc into a center, a start angle and a sweep before emitting cubic curves. The target's
 * pen must already be at the arc start, because each cubicTo continues from it.
 */
package talnolor;

import java.util.List;

public final class PathConverter {
    /**
     * Draws the elliptical arc from (x0, y0) to (x1, y1), with the given radii and a rotation in
     * degrees, as a series of cubicTo calls. x0 and y0 are reused as the running start of each
     * segment.
     */
    public static final void addArcToPath(PathTarget target, double x0, double y0, double x1, double y1, double radiusX, double radiusY, double rotationDegrees, boolean largeArc, boolean sweep) {
        // Converts degrees to radians; for example, 90 gives about 1.5708.
        double rotation = rotationDegrees / 180 * 3.141592653589793;
        double cosRotation = Math.cos(rotation);
        double sinRotation = Math.sin(rotation);
        // Rotates both end points by minus the rotation and divides by the radii, turning the
        // ellipse into a unit circle so the center can be found with circle geometry.
        double startX = (y0 * sinRotation + x0 * cosRotation) / radiusX;
        double startY = (y0 * cosRotation + -x0 * sinRotation) / radiusY;
        double endX = (y1 * sinRotation + x1 * cosRotation) / radiusX;
        double endY = (y1 * cosRotation + -x1 * sinRotation) / radiusY;
        double deltaX = startX - endX;
        double deltaY = startY - endY;
        double midX = (startX + endX) / 2.0;
        double midY = (startY + endY) / 2.0;
        // This is the squared distance d² between the normalized end points. On a unit circle it
        // cannot exceed 4, the squared diameter.
        double distanceSquared = deltaY * deltaY + deltaX * deltaX;
        // Identical end points define no arc, so nothing is drawn and the pen stays where it is.
        if (distanceSquared == 0.0) {
            return;
        }
        // 1/d² − 1/4 equals h²/d², where h is the distance from the chord midpoint to the center,
        // since h² = 1 − d²/4. A negative value means the chord is longer than the diameter 2.
        double discriminant = 1.0 / distanceSquared - 0.25;
        if (discriminant < 0.0) {
            // Radii too small to reach both end points: scale them up and retry
            double scale = (float) (Math.sqrt(distanceSquared) / 1.99999);
            addArcToPath(target, x0, y0, x1, y1, radiusX * scale, radiusY * scale, rotationDegrees, largeArc, sweep);
            return;
        }
        double root = Math.sqrt(discriminant);
        // The chord vector times the root has length h. Using it turned a quarter turn, as
        // (−offsetY, offsetX), places the center on the perpendicular bisector of the chord.
        double offsetX = deltaX * root;
        double offsetY = root * deltaY;
        double centerX;
        double centerY;
        // There are two candidate centers, one on each side of the chord. Equal largeArc and sweep
        // flags pick one side and unequal flags pick the other, which selects the small or large
        // arc in the requested direction.
        if (largeArc == sweep) {
            centerX = midX - offsetY;
            centerY = midY + offsetX;
        } else {
            centerX = midX + offsetY;
            centerY = midY - offsetX;
        }
        // Both angles are measured in the unit-circle space, so the raw difference lies between
        // −2π and 2π.
        double startAngle = Math.atan2(startY - centerY, startX - centerX);
        double sweepAngle = Math.atan2(endY - centerY, endX - centerX) - startAngle;
        // When the sign of the difference disagrees with the sweep flag, the arc must go the other
        // way round, so a full turn is added or removed. For example, sweep true with −π/2 becomes
        // 3π/2.
        if (sweep != sweepAngle >= 0.0) {
            if (sweepAngle > 0.0) {
                sweepAngle -= 6.283185307179586;
            } else {
                sweepAngle += 6.283185307179586;
            }
        }
        // Undoes the normalization: the center is scaled back by the radii and then rotated by the
        // rotation angle into path coordinates.
        double scaledCenterX = centerX * radiusX;
        double scaledCenterY = centerY * radiusY;
        double arcCenterX = scaledCenterX * cosRotation - scaledCenterY * sinRotation;
        double arcCenterY = scaledCenterY * cosRotation + scaledCenterX * sinRotation;
        // Approximate the arc with cubic segments of at most a quarter of pi each
        int segments = (int) Math.ceil(Math.abs(sweepAngle * 4.0 / 3.141592653589793));
        double cosTheta = Math.cos(rotation);
        double sinTheta = Math.sin(rotation);
        double cosStart = Math.cos(startAngle);
        double sinStart = Math.sin(startAngle);
        // These products of the radii and the rotation terms are shared by the ellipse-point and
        // tangent formulas below.
        double negRadiusX = -radiusX;
        double negRadiusXCos = negRadiusX * cosTheta;
        double radiusYSin = radiusY * sinTheta;
        double negRadiusXSin = negRadiusX * sinTheta;
        double radiusYCos = radiusY * cosTheta;
        double segmentAngle = sweepAngle / segments;
        // derivativeX and derivativeY form the tangent of the ellipse at startAngle, the
        // derivative of the point with respect to the angle. This tangent places the first control
        // point of each segment.
        double derivativeX = negRadiusXCos * sinStart - radiusYSin * cosStart;
        int i = 0;
        double derivativeY = cosStart * radiusYCos + sinStart * negRadiusXSin;
        while (i < segments) {
            // End angle of the current segment; startAngle moves to it at the end of each pass, so
            // angleDelta below always equals segmentAngle.
            double angle = startAngle + segmentAngle;
            double sinAngle = Math.sin(angle);
            double cosAngle = Math.cos(angle);
            // Point on the ellipse at angle, in path coordinates: the center plus the
            // radius-scaled cosine and sine, rotated.
            double pointX = radiusX * cosTheta * cosAngle + arcCenterX - radiusYSin * sinAngle;
            double pointY = radiusYCos * sinAngle + (radiusX * sinTheta * cosAngle + arcCenterY);
            double nextDerivativeX = negRadiusXCos * sinAngle - radiusYSin * cosAngle;
            double nextDerivativeY = cosAngle * radiusYCos + sinAngle * negRadiusXSin;
            double angleDelta = angle - startAngle;
            double tan = Math.tan(angleDelta / 2.0);
            double sinDelta = Math.sin(angleDelta);
            // Handle length for a cubic that follows an arc of angleDelta along the tangent
            // vectors; a π/4 segment gives about 0.2651.
            double alpha = (Math.sqrt(3.0 * tan * tan + 4.0) - 1) * sinDelta / 3;
            // The control points are the start plus alpha times the start tangent, and the end
            // minus alpha times the end tangent, so each cubic leaves and meets the ellipse along
            // its tangent. The curve starts at the pen, which is at (x0, y0) on the first pass and
            // at the previous end point afterwards.
            target.cubicTo((float) (derivativeX * alpha + x0), (float) (derivativeY * alpha + y0),
                    (float) (pointX - alpha * nextDerivativeX), (float) (pointY - alpha * nextDerivativeY),
                    (float) pointX, (float) pointY);
            i++;
            // Carries the end point and its tangent forward so consecutive segments join without a
            // kink.
            x0 = pointX;
            y0 = pointY;
            startAngle = angle;
            derivativeY = nextDerivativeY;
            derivativeX = nextDerivativeX;
        }
    }

    /**
     * Replaces the target's contents with the given commands. The fill type is read before reset
     * and set again after it. An empty list leaves the target reset and empty.
     */
    public static final void appendPathCommands(List list, PathTarget target) {
        int fillType = target.getFillType();
        target.reset();
        target.setFillType(fillType);
        // previous starts as the first command itself, or Close for an empty list. After each pass
        // it holds the command just handled, which the reflective branches check.
        PathCommand previous;
        if (list.isEmpty()) {
            previous = PathCommand.Close.INSTANCE;
        } else {
            previous = (PathCommand) list.get(0);
        }
        int size = list.size();
        // ctrl holds the last control point in absolute coordinates, current holds the pen
        // position, and start holds the start of the current subpath.
        float ctrlX = 0.0f;
        float ctrlY = 0.0f;
        float currentX = 0.0f;
        float currentY = 0.0f;
        float startX = 0.0f;
        float startY = 0.0f;
        for (int i = 0; i < size; i++) {
            PathCommand command = (PathCommand) list.get(i);
            // Closing returns the pen to the subpath start and moves the control point there too.
            if (command instanceof PathCommand.Close) {
                target.close();
                ctrlX = startX;
                currentX = ctrlX;
                ctrlY = startY;
                currentY = ctrlY;
            } else if (command instanceof PathCommand.RelativeMoveTo) {
                PathCommand.RelativeMoveTo moveTo = (PathCommand.RelativeMoveTo) command;
                currentX += moveTo.dx;
                currentY += moveTo.dy;
                target.relativeMoveTo(moveTo.dx, moveTo.dy);
                // A move begins a new subpath, so its position is recorded for a later Close.
                startX = currentX;
                startY = currentY;
            } else if (command instanceof PathCommand.MoveTo) {
                PathCommand.MoveTo moveTo = (PathCommand.MoveTo) command;
                currentX = moveTo.x;
                currentY = moveTo.y;
                target.moveTo(currentX, currentY);
                startY = currentY;
                startX = currentX;
            } else if (command instanceof PathCommand.RelativeLineTo) {
                PathCommand.RelativeLineTo lineTo = (PathCommand.RelativeLineTo) command;
                target.relativeLineTo(lineTo.dx, lineTo.dy);
                currentX += lineTo.dx;
                currentY += lineTo.dy;
            } else if (command instanceof PathCommand.LineTo) {
                PathCommand.LineTo lineTo = (PathCommand.LineTo) command;
                target.lineTo(lineTo.x, lineTo.y);
                currentX = lineTo.x;
                currentY = lineTo.y;
            } else if (command instanceof PathCommand.RelativeHorizontalTo) {
                PathCommand.RelativeHorizontalTo horizontalTo = (PathCommand.RelativeHorizontalTo) command;
                target.relativeLineTo(horizontalTo.dx, 0.0f);
                currentX += horizontalTo.dx;
            } else if (command instanceof PathCommand.HorizontalTo) {
                PathCommand.HorizontalTo horizontalTo = (PathCommand.HorizontalTo) command;
                target.lineTo(horizontalTo.x, currentY);
                currentX = horizontalTo.x;
            } else if (command instanceof PathCommand.RelativeVerticalTo) {
                PathCommand.RelativeVerticalTo verticalTo = (PathCommand.RelativeVerticalTo) command;
                target.relativeLineTo(0.0f, verticalTo.dy);
                currentY += verticalTo.dy;
            } else if (command instanceof PathCommand.VerticalTo) {
                PathCommand.VerticalTo verticalTo = (PathCommand.VerticalTo) command;
                target.lineTo(currentX, verticalTo.y);
                currentY = verticalTo.y;
            } else if (command instanceof PathCommand.RelativeCurveTo) {
                PathCommand.RelativeCurveTo curveTo = (PathCommand.RelativeCurveTo) command;
                target.relativeCubicTo(curveTo.dx1, curveTo.dy1, curveTo.dx2, curveTo.dy2, curveTo.dx3, curveTo.dy3);
                // The second control point is stored in absolute form so that a following
                // reflective curve can mirror it about the new pen position.
                ctrlX = curveTo.dx2 + currentX;
                ctrlY = curveTo.dy2 + currentY;
                currentX += curveTo.dx3;
                currentY += curveTo.dy3;
            } else if (command instanceof PathCommand.CurveTo) {
                PathCommand.CurveTo curveTo = (PathCommand.CurveTo) command;
                target.cubicTo(curveTo.x1, curveTo.y1, curveTo.x2, curveTo.y2, curveTo.x3, curveTo.y3);
                ctrlX = curveTo.x2;
                ctrlY = curveTo.y2;
                currentX = curveTo.x3;
                currentY = curveTo.y3;
            } else if (command instanceof PathCommand.RelativeReflectiveCurveTo) {
                float reflectedX;
                float reflectedY;
                // The reflected first control point, relative to the pen, is the pen minus the
                // last control point. For example, pen (10, 10) with control (8, 6) gives (2, 4),
                // which is (12, 14) in absolute terms. After a non-curve command it is (0, 0), the
                // pen itself.
                if (previous.isCurve) {
                    reflectedY = currentY - ctrlY;
                    reflectedX = currentX - ctrlX;
                } else {
                    reflectedX = 0.0f;
                    reflectedY = 0.0f;
                }
                PathCommand.RelativeReflectiveCurveTo curveTo = (PathCommand.RelativeReflectiveCurveTo) command;
                target.relativeCubicTo(reflectedX, reflectedY, curveTo.dx1, curveTo.dy1, curveTo.dx2, curveTo.dy2);
                ctrlX = curveTo.dx1 + currentX;
                ctrlY = curveTo.dy1 + currentY;
                currentX += curveTo.dx2;
                currentY += curveTo.dy2;
            } else if (command instanceof PathCommand.ReflectiveCurveTo) {
                // currentX and currentY temporarily hold the mirrored control point, 2·pen −
                // control, and are set to the end point after cubicTo. After a non-curve command
                // the first control point is the unchanged pen.
                if (previous.isCurve) {
                    currentY = 2 * currentY - ctrlY;
                    currentX = currentX * 2 - ctrlX;
                }
                PathCommand.ReflectiveCurveTo curveTo = (PathCommand.ReflectiveCurveTo) command;
                target.cubicTo(currentX, currentY, curveTo.x1, curveTo.y1, curveTo.x2, curveTo.y2);
                ctrlX = curveTo.x1;
                ctrlY = curveTo.y1;
                currentX = curveTo.x2;
                currentY = curveTo.y2;
            } else if (command instanceof PathCommand.RelativeQuadTo) {
                PathCommand.RelativeQuadTo quadTo = (PathCommand.RelativeQuadTo) command;
                target.relativeQuadraticTo(quadTo.dx1, quadTo.dy1, quadTo.dx2, quadTo.dy2);
                ctrlX = quadTo.dx1 + currentX;
                ctrlY = quadTo.dy1 + currentY;
                currentX += quadTo.dx2;
                currentY += quadTo.dy2;
            } else if (command instanceof PathCommand.QuadTo) {
                PathCommand.QuadTo quadTo = (PathCommand.QuadTo) command;
                target.quadraticTo(quadTo.x1, quadTo.y1, quadTo.x2, quadTo.y2);
                ctrlX = quadTo.x1;
                ctrlY = quadTo.y1;
                currentX = quadTo.x2;
                currentY = quadTo.y2;
            } else if (command instanceof PathCommand.RelativeReflectiveQuadTo) {
                float reflectedX;
                float reflectedY;
                if (previous.isQuad) {
                    reflectedX = currentX - ctrlX;
                    reflectedY = currentY - ctrlY;
                } else {
                    reflectedX = 0.0f;
                    reflectedY = 0.0f;
                }
                PathCommand.RelativeReflectiveQuadTo quadTo = (PathCommand.RelativeReflectiveQuadTo) command;
                target.relativeQuadraticTo(reflectedX, reflectedY, quadTo.dx, quadTo.dy);
                // For a quadratic, the reflected point is itself the control point, so it is
                // stored to let chained reflective quads keep mirroring it.
                ctrlX = reflectedX + currentX;
                ctrlY = reflectedY + currentY;
                currentX += quadTo.dx;
                currentY += quadTo.dy;
            } else if (command instanceof PathCommand.ReflectiveQuadTo) {
                if (previous.isQuad) {
                    currentX = currentX * 2 - ctrlX;
                    currentY = 2 * currentY - ctrlY;
                }
                PathCommand.ReflectiveQuadTo quadTo = (PathCommand.ReflectiveQuadTo) command;
                target.quadraticTo(currentX, currentY, quadTo.x, quadTo.y);
                // At this moment currentX and currentY hold the control point just used, whether
                // mirrored or equal to the pen.
                ctrlX = currentX;
                ctrlY = currentY;
                currentX = quadTo.x;
                currentY = quadTo.y;
            } else if (command instanceof PathCommand.RelativeArcTo) {
                PathCommand.RelativeArcTo arcTo = (PathCommand.RelativeArcTo) command;
                // The arc end is made absolute, with ctrl used as scratch space, because
                // addArcToPath takes absolute coordinates. ctrl is left at the arc end.
                ctrlX = arcTo.dx + currentX;
                ctrlY = arcTo.dy + currentY;
                addArcToPath(target, currentX, currentY, ctrlX, ctrlY, arcTo.radiusX, arcTo.radiusY, arcTo.rotation, arcTo.largeArc, arcTo.sweep);
                currentX = ctrlX;
                currentY = ctrlY;
            } else if (command instanceof PathCommand.ArcTo) {
                PathCommand.ArcTo arcTo = (PathCommand.ArcTo) command;
                // As in the relative case, ctrl finishes at the arc end, the same point as the
                // pen.
                ctrlY = arcTo.y;
                addArcToPath(target, currentX, currentY, arcTo.x, ctrlY, arcTo.radiusX, arcTo.radiusY, arcTo.rotation, arcTo.largeArc, arcTo.sweep);
                ctrlX = arcTo.x;
                currentX = ctrlX;
                currentY = ctrlY;
            }
            // previous is updated last so the next pass sees this command as the previous one.
            previous = command;
        }
    }
}
