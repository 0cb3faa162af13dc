/*
 * Works out one widget's vertical position and height as nodes of a dependency graph.
 * computeDimensions first links the run's start, end, baseline and dimension nodes to nodes of the
 * parent, of anchored widgets or of the horizontal run, using margins as offsets. resolve later
 * turns ready targets into concrete top, bottom and height values, covering percent and ratio
 * heights, wrap limits and biased centring. applyResolvedPosition copies the resolved top into the
 * widget, while reset and invalidate clear the nodes for a fresh pass.
 */
package talnolor;

public final class VerticalRun extends WidgetRun {
  /**
   * Node for the widget's baseline. It is placed relative to start by the widget's
   * baselineDistance, or tied to another widget's baseline node.
   */
  public DependencyNode baseline;
  /**
   * Created in computeDimensions only when the widget has a baseline. It is then used as the size
   * source when baseline or start is tied through addDimensionTarget.
   */
  public InputWrapper wrapHelper;

  public VerticalRun(TreeNode widget) {
    super(widget);
  }

  @Override
  public final void resolve(Dependency dependency) {
    // Run types with ordinal 3 are updated from the top and bottom anchors
    if (runType.ordinal() == 3) {
      // After updating the centre from the top and bottom anchors, resolve returns without running
      // the height or bias logic below.
      updateRunCenter(widget.top, widget.bottom, 1);
      return;
    }

    DimensionDependency dimension = this.dimension;
    if (dimension.readyToSolve
        && !dimension.resolved
        && dimensionBehavior == TreeNode.DimensionBehaviour.MATCH_CONSTRAINT) {
      TreeNode parent = widget;
      if (parent.matchConstraintDefaultHeight == 2) {
        TreeNode verticalParent = parent.parent;
        if (verticalParent != null) {
          DimensionDependency parentV = verticalParent.verticalRun.dimension;
          if (parentV.resolved) {
            float value = widget.matchConstraintPercentHeight;
            // Percent mode 2: height is the parent's resolved height times the percent, rounded.
            // Parent 400 with 0.25 gives 100; parent 400 with 0.333 gives (int)(133.2 + 0.5) =
            // 133. Nothing resolves while the parent's height is unknown.
            dimension.resolve((int) (0.5f + parentV.value * value));
          }
        }
      } else if (parent.matchConstraintDefaultHeight == 3) {
        DependencyNode target = widget.horizontalRun.dimension;
        if (target.resolved) {
          int value = 0;
          // Ratio mode 3 derives the height from the resolved horizontal dimension: sides -1 and 1
          // divide by the ratio, side 0 multiplies. Width 300 with ratio 1.5 gives 200 for side 1
          // and 450 for side 0. Any other side value leaves 0 as the height.
          switch (widget.dimensionRatioSide) {
            case -1:
              value = (int) (target.value / widget.dimensionRatio + 0.5f);
              break;
            case 0:
              value = (int) (target.value * widget.dimensionRatio + 0.5f);
              break;
            case 1:
              value = (int) (target.value / widget.dimensionRatio + 0.5f);
              break;
          }
          dimension.resolve(value);
        }
      }
    }

    DependencyNode startStart = start;
    DependencyNode startEnd = end;

    if (startStart.readyToSolve && startEnd.readyToSolve) {
      // Nothing to do once both ends and the height are known.
      if (startStart.resolved && startEnd.resolved && dimension.resolved) {
        return;
      }

      // Spread case: when matchConstraintDefaultWidth is 0 and the widget is not in a vertical
      // chain, the height is the span between the targets. Top target 100 with margin 8 and bottom
      // target 500 with margin -8 (end margins are kept negative) give start 108, end 492 and
      // height 384.
      if (!dimension.resolved
          && dimensionBehavior == TreeNode.DimensionBehaviour.MATCH_CONSTRAINT
          && widget.matchConstraintDefaultWidth == 0
          && !widget.isInVerticalChain()) {
        DependencyNode endStart = (DependencyNode) startStart.targets.get(0);
        DependencyNode endEnd = (DependencyNode) startEnd.targets.get(0);
        int startTarget = endStart.value + startStart.margin;
        int endTarget = endEnd.value + startEnd.margin;
        startStart.resolve(startTarget);
        startEnd.resolve(endTarget);
        dimension.resolve(endTarget - startTarget);
        return;
      }

      // Match constraint limited to its wrapped size
      if (!dimension.resolved
          && dimensionBehavior == TreeNode.DimensionBehaviour.MATCH_CONSTRAINT
          && matchConstraintsType == 1
          && startStart.targets.size() > 0
          && startEnd.targets.size() > 0) {

        DependencyNode endStart = (DependencyNode) startStart.targets.get(0);
        DependencyNode endEnd = (DependencyNode) startEnd.targets.get(0);
        final int startContentBound = endStart.value + startStart.margin;
        final int endContentBound = endEnd.value + startEnd.margin;

        // Height is the smaller of the span and the wrapped size: a span of 384 with wrapped 200
        // gives 200, and a span of 150 gives 150.
        final int size = endContentBound - startContentBound;
        if (size < dimension.wrappedValue) {
          dimension.resolve(size);
        } else {
          dimension.resolve(dimension.wrappedValue);
        }
      }

      if (!dimension.resolved) {
        return;
      }

      if (startStart.targets.size() > 0
          && startEnd.targets.size() > 0) {
        DependencyNode startTarget = (DependencyNode) startStart.targets.get(0);
        DependencyNode endTarget = (DependencyNode) startEnd.targets.get(0);
        int startPos = startTarget.value + startStart.margin;
        int endPos = endTarget.value + startEnd.margin;

        float bias = widget.verticalBiasPercent;
        // Both anchors reach the same node, so the margins are dropped and the bias is forced to
        // 0.5, centring the widget on that node. Target 300 with height 100 gives start 250 and
        // end 350.
        if (startTarget == endTarget) {
          startPos = startTarget.value;
          endPos = endTarget.value;
          bias = 0.5f;
        }
        // Start is placed within the free space by the bias, and end follows by the height. Start
        // 108, end 492, height 200 and bias 0.5 give (int)(108 + 0.5 + 184 × 0.5) = 200, so end is
        // 400.
        startStart.resolve((int) (startPos + 0.5f
            + (endPos - startPos - dimension.value) * bias));
        startEnd.resolve(startStart.value + dimension.value);
      }
    }
  }

  @Override
  public final void reset() {
    // Clears all four nodes and detaches the run from its group; unlike invalidate, it also clears
    // the dimension node.
    runGroup = null;
    start.clear();
    end.clear();
    baseline.clear();
    dimension.clear();
    resolved = false;
  }

  @Override
  public final boolean isResolvable() {
    // A MATCH_CONSTRAINT height counts as resolvable only in default mode 0; every other behaviour
    // counts as resolvable.
    return dimensionBehavior == TreeNode.DimensionBehaviour.MATCH_CONSTRAINT
        ?(widget.matchConstraintDefaultHeight == 0):true;
  }

  @Override
  public final void computeDimensions() {
    // A measured widget takes its height from the measured value straight away, before any
    // behaviour is looked at.
    if (widget.measured) {
      dimension.resolve(widget.getHeight());
    }

    if (!dimension.resolved) {
      // Entry 1 of the behaviour list is the one this run reads, for the parent as well.
      dimensionBehavior = widget.listDimensionBehaviors[1];
      if (widget.hasBaseline) {
        wrapHelper = new InputWrapper(this);
      }
      if (dimensionBehavior != TreeNode.DimensionBehaviour.MATCH_CONSTRAINT) {
        if (dimensionBehavior == TreeNode.DimensionBehaviour.MATCH_PARENT) {
          TreeNode target = widget.parent;
          if (target != null && target.listDimensionBehaviors[1] == TreeNode.DimensionBehaviour.FIXED) {
            // MATCH_PARENT under a FIXED parent: height is the parent height less both margins,
            // e.g. 600 - 16 - 24 = 560, and start and end follow the parent's nodes. The early
            // return skips all anchor wiring.
            int height = target.getHeight() - widget.top.getMargin()
                - widget.bottom.getMargin();
            addTarget(start, target.verticalRun.start, widget.top.getMargin());
            addTarget(end, target.verticalRun.end, -widget.bottom.getMargin());
            dimension.resolve(height);
            return;
          }
        }

        if (dimensionBehavior == TreeNode.DimensionBehaviour.FIXED) {
          dimension.resolve(widget.getHeight());
        }
      }
    } else if (dimensionBehavior == TreeNode.DimensionBehaviour.MATCH_PARENT) {
      TreeNode target = widget.parent;
      if (target != null && target.listDimensionBehaviors[1] == TreeNode.DimensionBehaviour.FIXED) {
        addTarget(start, target.verticalRun.start, widget.top.getMargin());
        addTarget(end, target.verticalRun.end, -widget.bottom.getMargin());
        return;
      }
    }

    // A measured widget with a resolved height is attached directly to its targets
    if (dimension.resolved && widget.measured) {
      // Anchors 2 and 3 are top and bottom; anchor 4 is the one whose target the baseline node
      // follows.
      ConstraintAnchor top = widget.listAnchors[2];
      ConstraintAnchor bottom = widget.listAnchors[3];
      if (top.target != null && bottom.target != null) {
        if (widget.isInVerticalChain()) {
          start.margin = widget.listAnchors[2].getMargin();
          end.margin = -widget.listAnchors[3].getMargin();
        } else {
          DependencyNode topTarget = getTarget(widget.listAnchors[2]);
          if (topTarget != null) {
            addTarget(start, topTarget, widget.listAnchors[2].getMargin());
          }

          DependencyNode bottomTarget = getTarget(widget.listAnchors[3]);
          if (bottomTarget != null) {
            addTarget(end, bottomTarget, -widget.listAnchors[3].getMargin());
          }

          start.delegateToWidgetRun = true;
          end.delegateToWidgetRun = true;
        }
        if (widget.hasBaseline) {
          addTarget(baseline, start, widget.baselineDistance);
        }
      } else if (top.target != null) {
        DependencyNode target = getTarget(top);
        if (target != null) {
          addTarget(start, target, widget.listAnchors[2].getMargin());
          addTarget(end, start, dimension.value);
          if (widget.hasBaseline) {
            addTarget(baseline, start, widget.baselineDistance);
          }
        }
      } else if (bottom.target != null) {
        DependencyNode target = getTarget(bottom);
        if (target != null) {
          addTarget(end, target, -widget.listAnchors[3].getMargin());
          addTarget(start, end, -dimension.value);
        }
        if (widget.hasBaseline) {
          addTarget(baseline, start, widget.baselineDistance);
        }

      } else if (widget.listAnchors[4].target != null) {
        DependencyNode target = getTarget(widget.listAnchors[4]);
        if (target != null) {
          addTarget(baseline, target, 0);
          // Baseline anchor: start sits baselineDistance above the baseline, and end sits one
          // height below start. A baseline target of 300 with distance 20 and height 50 gives
          // start 280 and end 330.
          addTarget(start, baseline, -widget.baselineDistance);
          addTarget(end, start, dimension.value);
        }
      } else if (!(widget instanceof HelperWidget)
          && widget.parent != null
          && widget.getAnchor(ConstraintAnchor.Type.CENTER).target == null) {
        // With no anchors set, start is offset from the parent's start by the widget's current y.
        addTarget(start, widget.parent.verticalRun.start, widget.getY());
        addTarget(end, start, dimension.value);
        if (widget.hasBaseline) {
          addTarget(baseline, start, widget.baselineDistance);
        }
      }
      // Measured widgets with a known height stop here; the wiring below is for heights still to
      // be solved.
      return;
    } else if (!dimension.resolved
        && dimensionBehavior == TreeNode.DimensionBehaviour.MATCH_CONSTRAINT) {
      if (widget.matchConstraintDefaultHeight == 2) {
        TreeNode verticalParent = widget.parent;
        if (verticalParent != null) {
          DimensionDependency parent = verticalParent.verticalRun.dimension;
          // Percent mode: the height waits on the parent's height, and start and end wait on the
          // height.
          dimension.targets.add(parent);
          parent.dependencies.add(dimension);
          dimension.delegateToWidgetRun = true;
          dimension.dependencies.add(start);
          dimension.dependencies.add(end);
        }
      } else if (widget.matchConstraintDefaultHeight == 3) {
        // Ratio mode applies only outside a vertical chain, and only when
        // matchConstraintDefaultWidth is not also 3.
        if (!widget.isInVerticalChain() && widget.matchConstraintDefaultWidth != 3) {
          // The height follows the horizontal dimension through the ratio
          DependencyNode relativeBegin = widget.horizontalRun.dimension;
          dimension.targets.add(relativeBegin);
          relativeBegin.dependencies.add(dimension);
          dimension.delegateToWidgetRun = true;
          dimension.dependencies.add(start);
          dimension.dependencies.add(end);
        }
      }
    } else {
      dimension.addDependency(this);
    }

    ConstraintAnchor top = widget.listAnchors[2];
    ConstraintAnchor bottom = widget.listAnchors[3];

    if (top.target != null
        && bottom.target != null) {
      if (widget.isInVerticalChain()) {
        start.margin = widget.listAnchors[2].getMargin();
        end.margin = -widget.listAnchors[3].getMargin();
      } else {
        DependencyNode topTarget = getTarget(widget.listAnchors[2]);
        DependencyNode bottomTarget = getTarget(widget.listAnchors[3]);
        if (topTarget != null) {
          // With both anchors set, the targets are not linked to start and end. Instead this run
          // is registered on each target and its type becomes CENTER.
          topTarget.addDependency(this);
        }
        if (bottomTarget != null) {
          bottomTarget.addDependency(this);
        }
        runType = WidgetRun.RunType.CENTER;
      }
      if (widget.hasBaseline) {
        addDimensionTarget(baseline, start, 1, wrapHelper);
      }
    } else if (top.target != null) {
      DependencyNode target = getTarget(top);
      if (target != null) {
        addTarget(start, target, widget.listAnchors[2].getMargin());
        // The factor 1 puts end one height below start once the dimension resolves; the
        // bottom-only case uses -1 to put start above end.
        addDimensionTarget(end, start, 1, dimension);
        if (widget.hasBaseline) {
          addDimensionTarget(baseline, start, 1, wrapHelper);
        }
        if (dimensionBehavior == TreeNode.DimensionBehaviour.MATCH_CONSTRAINT) {
          // With a positive ratio and a MATCH_CONSTRAINT width, the height also waits on the
          // horizontal dimension, with this run as the update delegate.
          if (widget.dimensionRatio > 0.0f) {
            if (widget.horizontalRun.dimensionBehavior
                == TreeNode.DimensionBehaviour.MATCH_CONSTRAINT) {
              widget.horizontalRun.dimension.dependencies.add(dimension);
              dimension.targets.add(widget.horizontalRun.dimension);
              dimension.updateDelegate = this;
            }
          }
        }
      }
    } else if (bottom.target != null) {
      DependencyNode target = getTarget(bottom);
      if (target != null) {
        addTarget(end, target, -widget.listAnchors[3].getMargin());
        addDimensionTarget(start, end, -1, dimension);
        if (widget.hasBaseline) {
          addDimensionTarget(baseline, start, 1, wrapHelper);
        }
      }
    } else if (widget.listAnchors[4].target != null) {
      DependencyNode target = getTarget(widget.listAnchors[4]);
      if (target != null) {
        addTarget(baseline, target, 0);
        addDimensionTarget(start, baseline, -1, wrapHelper);
        addDimensionTarget(end, start, 1, dimension);
      }
    } else if (!(widget instanceof HelperWidget)) {
      TreeNode verticalParent = widget.parent;
      if (verticalParent != null) {
        addTarget(start, verticalParent.verticalRun.start,
            widget.getY());
        addDimensionTarget(end, start, 1, dimension);
        if (widget.hasBaseline) {
          addDimensionTarget(baseline, start, 1, wrapHelper);
        }

        if (dimensionBehavior == TreeNode.DimensionBehaviour.MATCH_CONSTRAINT) {
          if (widget.dimensionRatio > 0.0f) {
            if (widget.horizontalRun.dimensionBehavior
                == TreeNode.DimensionBehaviour.MATCH_CONSTRAINT) {
              widget.horizontalRun.dimension.dependencies.add(dimension);
              dimension.targets.add(widget.horizontalRun.dimension);
              dimension.updateDelegate = this;
            }
          }
        }
      }
    }

    // A dimension with no targets depends on nothing and is ready to solve at once.
    if (dimension.targets.size() == 0) {
      dimension.readyToSolve = true;
    }
  }

  @Override
  public final void applyResolvedPosition() {
    if (start.resolved) {
      // Only the top is written back; the height and bottom are not copied here.
      widget.positionY = start.value;
    }
  }

  public final void invalidate() {
    // Unlike reset, keeps runGroup and the dimension's value, dropping only its resolved flag, and
    // sets each node's resolved flag to false explicitly.
    resolved = false;
    start.clear();
    start.resolved = false;
    end.clear();
    end.resolved = false;
    baseline.clear();
    baseline.resolved = false;
    dimension.resolved = false;
  }

  @Override
  public final String toString() {
    return "VerticalRun " + widget.debugName;
  }
}
