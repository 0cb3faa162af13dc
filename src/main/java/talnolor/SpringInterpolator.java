/*
 * Times a spring animation. The constructor builds a SpringSimulation from a damping ratio and a
 * stiffness. getSettleTime solves the spring's closed-form motion to find when it stays near the
 * target. getPositionAt and getVelocityAt evaluate the same solver, whose state is written on
 * every call. Times come in and go out in nanoseconds, while the solver and the settle maths work
 * in milliseconds and seconds.
 */
package talnolor;

public final class SpringInterpolator implements AnimationSpec {
   /**
    * This is not a physical mass: getSettleTime divides displacement and velocity by it, so the
    * settle threshold of 1 scaled unit equals this value in the animation's own units (0.01 from
    * the mask constructor).
    */
   public final float mass;
   public final SpringSimulation solver;

   public SpringInterpolator() {
      // The int literal selects the defaults-mask overload, and 7 sets both default bits, giving
      // damping ratio 1.0, stiffness 1500 and mass 0.01.
      this(0.0F, 0.0F, 7);
   }

   public SpringInterpolator(float damping, float rigidity, float mass) {
      this.mass = mass;
      SpringSimulation spring = new SpringSimulation();
      spring.finalPosition = 1.0F;
      // Starting values: stiffness 50, stored as its square root, and damping ratio 1; both are
      // replaced below.
      double defaultFrequency = Math.sqrt(50.0);
      spring.naturalFrequency = defaultFrequency;
      spring.dampingRatio = 1.0F;
      // A negative damping ratio throws before it is stored.
      if (damping < 0.0F) {
         throw new IllegalArgumentException("Damping ratio must be non-negative");
      }
      spring.dampingRatio = damping;
      spring.initialized = false;
      // The stiffness check looks at the value held before the update
      if ((float) (defaultFrequency * defaultFrequency) <= 0.0F) {
         throw new IllegalArgumentException("Spring stiffness constant must be positive.");
      }
      // Stiffness is kept as its square root, so 1500 is stored as about 38.73; the square is
      // taken again in getSettleTime.
      spring.naturalFrequency = Math.sqrt(rigidity);
      spring.initialized = false;
      this.solver = spring;
   }

   @Override
   public long getSettleTime(float initialValue, float targetValue, float initialVelocity) {
      SpringSimulation spring = this.solver;
      double naturalFrequency = spring.naturalFrequency;
      float stiffness = (float) (naturalFrequency * naturalFrequency);
      float dampingRatio = spring.dampingRatio;
      float threshold = this.mass;
      // Scaling example: going from 0 to 1 with mass 0.01 gives a displacement of -100, so
      // settling within 1 scaled unit means within 0.01 of the target.
      float scaledDisplacement = (initialValue - targetValue) / threshold;
      float scaledVelocity = initialVelocity / threshold;
      long durationMillis;
      if (dampingRatio == 0.0F) {
         // Undamped spring never settles: Long.MAX_VALUE expressed in milliseconds
         durationMillis = 9223372036854L;
      } else {
         double stiff = stiffness;
         double damping = dampingRatio;
         double velocity = scaledVelocity;
         double displacement = scaledDisplacement;
         double delta = 1.0F;
         // Motion follows x'' + c·x' + k·x = 0 with c = 2·ratio·√k, and its roots are (-c ± √(c² −
         // 4k)) / 2. With ratio 1 and k 1500, c is about 77.46 and the discriminant is 0, giving
         // one double root near -38.73.
         double dampingCoefficient = damping * 2.0 * Math.sqrt(stiff);
         double discriminant = dampingCoefficient * dampingCoefficient - stiff * 4.0;
         double negatedCoefficient = -dampingCoefficient;
         // Roots of the characteristic equation
         ComplexDouble firstRoot;
         if (discriminant < 0.0) {
            firstRoot = new ComplexDouble(0.0, Math.sqrt(Math.abs(discriminant)));
         } else {
            firstRoot = new ComplexDouble(Math.sqrt(discriminant), 0.0);
         }
         // firstRoot becomes (-c + √disc) / 2, or -c/2 + i·√|disc|/2 when disc is negative;
         // secondRoot below takes the minus sign in both parts.
         firstRoot.real = (firstRoot.real + negatedCoefficient) * 0.5;
         firstRoot.imaginary *= 0.5;
         ComplexDouble secondRoot;
         if (discriminant < 0.0) {
            secondRoot = new ComplexDouble(0.0, Math.sqrt(Math.abs(discriminant)));
         } else {
            secondRoot = new ComplexDouble(Math.sqrt(discriminant), 0.0);
         }
         double secondReal = secondRoot.real;
         double minusOne = -1;
         double secondImaginary = secondRoot.imaginary * minusOne;
         secondRoot.real = (secondReal * minusOne + negatedCoefficient) * 0.5;
         secondRoot.imaginary = secondImaginary * 0.5;
         // Already resting on the target, so the settle time is zero.
         if (displacement == 0.0 && velocity == 0.0) {
            durationMillis = 0L;
         } else {
            // Mirroring a start below the target makes the displacement positive, so the branches
            // below handle only motion that starts above it.
            if (displacement < 0.0) {
               velocity = -velocity;
            }
            double absDisplacement = Math.abs(displacement);
            double time;
            if (damping > 1.0) {
               // Overdamped
               double firstReal = firstRoot.real;
               double secondRootReal = secondRoot.real;
               double rootDifference = firstReal - secondRootReal;
               // x(t) = c1·e^(r1·t) + c2·e^(r2·t), with c1 + c2 = x0 and c1·r1 + c2·r2 = v0,
               // solved here for c2 and then c1.
               double secondCoefficient = (firstReal * absDisplacement - velocity) / rootDifference;
               double firstCoefficient = absDisplacement - secondCoefficient;
               // First guesses are the times at which each exponential term alone decays to the
               // threshold; whichever finite guess is larger is kept.
               time = Math.log(Math.abs(delta / firstCoefficient)) / firstReal;
               double otherTime = Math.log(Math.abs(delta / secondCoefficient)) / secondRootReal;
               if (!Double.isInfinite(time) && !Double.isNaN(time)) {
                  if (!Double.isInfinite(otherTime) && !Double.isNaN(otherTime)) {
                     time = Math.max(time, otherTime);
                  }
               } else {
                  time = otherTime;
               }
               double firstSlope = firstCoefficient * firstReal;
               // This is the time at which the velocity is zero, from c1·r1·e^(r1·t) =
               // −c2·r2·e^(r2·t). A NaN or non-positive value means there is no turning point
               // after the start.
               double extremumTime = Math.log(firstSlope / (-secondCoefficient * secondRootReal)) / (secondRootReal - firstReal);
               // delta sets the target of the Newton step, which solves x(t) = −delta: with delta
               // 1 it finds the overshoot reaching −1, and after the flip to −1 it finds the decay
               // reaching +1.
               if (!Double.isNaN(extremumTime) && !(extremumTime <= 0.0)) {
                  if (extremumTime > 0.0) {
                     double firstTerm = Math.exp(firstReal * extremumTime) * firstCoefficient;
                     if (-(Math.exp(extremumTime * secondRootReal) * secondCoefficient + firstTerm) < delta) {
                        // The overshoot stays above −1, so only the approach to +1 matters; when
                        // c2 > 0 and c1 < 0 the search starts at time 0.
                        if (secondCoefficient > 0.0 && firstCoefficient < 0.0) {
                           time = 0.0;
                        }
                        delta = -delta;
                     } else {
                        // The overshoot passes −1, so the search starts at the inflection point,
                        // where c1·r1²·e^(r1·t) + c2·r2²·e^(r2·t) = 0.
                        time = Math.log(-(secondCoefficient * secondRootReal * secondRootReal) / (firstSlope * firstReal)) / rootDifference;
                     }
                  } else {
                     time = Math.log(-(secondCoefficient * secondRootReal * secondRootReal) / (firstSlope * firstReal)) / rootDifference;
                  }
               } else {
                  delta = -delta;
               }
               double firstSlopeTerm = Math.exp(firstReal * time) * firstSlope;
               double secondSlope = secondCoefficient * secondRootReal;
               // Newton's step divides by the velocity, so it is skipped when the velocity at the
               // guess is below 0.0001 in magnitude.
               if (!(Math.abs(Math.exp(secondRootReal * time) * secondSlope + firstSlopeTerm) < 0.0001)) {
                  // Newton's method
                  int iterations = 0;
                  double change = Double.MAX_VALUE;
                  // The loop stops once a step moves the time by at most 0.001 seconds, or after
                  // 100 steps.
                  while (change > 0.001 && iterations < 100) {
                     iterations++;
                     double firstExponent = firstReal * time;
                     double firstValue = Math.exp(firstExponent) * firstCoefficient;
                     double secondExponent = secondRootReal * time;
                     double value = Math.exp(secondExponent) * secondCoefficient + firstValue + delta;
                     double firstDerivative = Math.exp(firstExponent) * firstSlope;
                     double nextTime = time - value / (Math.exp(secondExponent) * secondSlope + firstDerivative);
                     change = Math.abs(time - nextTime);
                     time = nextTime;
                  }
               }
            } else if (damping < 1.0) {
               // Underdamped
               double rootReal = firstRoot.real;
               // Underdamped motion is x(t) = e^(r·t)·(x0·cos ωt + c2·sin ωt), with ω the
               // imaginary part. The time is when the envelope √(c2² + x0²)·e^(r·t) reaches 1, and
               // it is not refined further.
               double secondCoefficient = (velocity - rootReal * absDisplacement) / firstRoot.imaginary;
               time = Math.log(delta / Math.sqrt(secondCoefficient * secondCoefficient + absDisplacement * absDisplacement)) / rootReal;
            } else {
               // Critically damped
               double rootReal = firstRoot.real;
               double rootDisplacement = rootReal * absDisplacement;
               // Critically damped motion is x(t) = (x0 + c2·t)·e^(r·t), with c2 = v0 − r·x0.
               double secondCoefficient = velocity - rootDisplacement;
               time = Math.log(Math.abs(delta / absDisplacement)) / rootReal;
               double log;
               double startLog = log = Math.log(Math.abs(delta / secondCoefficient));
               // Six fixed-point steps of L = L0 − ln|L / r| approximate the time at which
               // |c2|·t·e^(r·t) = 1, that is, when the linear term alone reaches the threshold.
               for (int i = 0; i < 6; i++) {
                  log = startLog - Math.log(Math.abs(log / rootReal));
               }
               double otherTime = log / rootReal;
               if (!Double.isInfinite(time) && !Double.isNaN(time)) {
                  if (!Double.isInfinite(otherTime) && !Double.isNaN(otherTime)) {
                     time = Math.max(time, otherTime);
                  }
               } else {
                  time = otherTime;
               }
               // This is the turning point, where r·(x0 + c2·t) + c2 = 0.
               double extremumTime = -(rootDisplacement + secondCoefficient) / (rootReal * secondCoefficient);
               double extremumExponent = rootReal * extremumTime;
               double displacementTerm = Math.exp(extremumExponent) * absDisplacement;
               double extremumValue = Math.exp(extremumExponent) * (secondCoefficient * extremumTime) + displacementTerm;
               if (!Double.isNaN(extremumTime) && !(extremumTime <= 0.0)) {
                  if (extremumTime > 0.0 && -extremumValue < delta) {
                     delta = -delta;
                     time = secondCoefficient < 0.0 && absDisplacement > 0.0 ? 0.0 : time;
                  } else {
                     // The inflection point, where the second derivative vanishes, is the start
                     // used when the overshoot passes −1.
                     time = -(2.0 / rootReal) - absDisplacement / secondCoefficient;
                  }
               } else {
                  delta = -delta;
               }
               // Newton's method
               int iterations = 0;
               double change = Double.MAX_VALUE;
               // Unlike the overdamped case, Newton always runs here; its denominator is x'(t) =
               // e^(r·t)·((r·t + 1)·c2 + r·x0).
               while (change > 0.001 && iterations < 100) {
                  iterations++;
                  double exponent = rootReal * time;
                  double nextTime = time
                        - (Math.exp(exponent) * (secondCoefficient * time + absDisplacement) + delta) / (Math.exp(exponent) * ((exponent + 1) * secondCoefficient + rootDisplacement));
                  change = Math.abs(time - nextTime);
                  time = nextTime;
               }
            }
            // Seconds become whole milliseconds by truncation: 0.1234 s gives 123.
            durationMillis = (long) (1000.0 * time);
         }
      }
      // Milliseconds become nanoseconds; the undamped constant is small enough that this product
      // stays within the long range.
      return durationMillis * 1000000L;
   }

   @Override
   public float getStartVelocity(float initialValue, float targetValue, float initialVelocity) {
      // Always 0, whatever the arguments.
      return 0.0F;
   }

   @Override
   public float getVelocityAt(long playTime, float initialValue, float initialVelocity, float targetValue) {
      // Nanoseconds become milliseconds by truncation, the unit updateValues receives.
      long playTimeMillis = playTime / 1000000L;
      SpringSimulation oscillator = this.solver;
      // The third argument is written into the shared solver's finalPosition before every
      // evaluation.
      oscillator.finalPosition = initialVelocity;
      // updateValues packs two float bit patterns into one long; this method reads the upper 32
      // bits, and getPositionAt reads the lower 32.
      return Float.intBitsToFloat((int)(oscillator.updateValues(initialValue, targetValue, playTimeMillis) >> 32));
   }

   @Override
   public float getPositionAt(long playTime, float initialValue, float initialVelocity, float targetValue) {
      long playTimeMillis = playTime / 1000000L;
      SpringSimulation oscillator = this.solver;
      oscillator.finalPosition = initialVelocity;
      return Float.intBitsToFloat((int)(oscillator.updateValues(initialValue, targetValue, playTimeMillis) & 4294967295L));
   }

   public SpringInterpolator(float damping, float stiffness, int defaultsMask) {
      // Bit 1 replaces damping with 1.0 and bit 2 replaces stiffness with 1500, while mass is
      // always 0.01. For example, mask 2 keeps the given damping and uses stiffness 1500.
      this((defaultsMask & 1) != 0 ? 1.0F : damping, (defaultsMask & 2) != 0 ? 1500.0F : stiffness, 0.01F);
   }
}
