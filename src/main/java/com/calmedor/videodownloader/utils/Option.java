/*
 * An optional value: either the single shared None instance or a Some that wraps a value. Some
 * compares and hashes by its wrapped value, and a wrapped null is allowed.
 */
package com.calmedor.videodownloader.utils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Option<T> {
  private Option() {}

  public static final class None extends Option {
    public static final Option.None INSTANCE = new Option.None();

    private None() {
      super(null);
    }
  }

  /**
   * Both subclasses call super(null), which resolves to this marker constructor and then delegates
   * to the private one.
   */
  public Option(DefaultConstructorMarker marker) {
      this();
  }

  public static final class Some<T> extends Option<T> {
      private final T some;

      public final T getSome() {
          return this.some;
      }

      public Some(T some) {
          super(null);
          this.some = some;
      }

      public String toString() {
          StringBuilder builder = new StringBuilder();
          StringBuilder result = builder.append("Some(some=").append(this.some);
          return result.append(')').toString();
      }

      public int hashCode() {
          return this.some != null ? this.some.hashCode() : 0;
      }

      /**
       * Intrinsics.areEqual treats two nulls as equal, so Some(null) equals Some(null), and both
       * hash to 0.
       */
      public boolean equals(Object other) {
          if (this != other) {
              if (other instanceof Option.Some) {
                  Option.Some otherSome = (Option.Some)other;
                  if (Intrinsics.areEqual(this.some, otherSome.some)) {
                      return true;
                  }
              }

              return false;
          } else {
              return true;
          }
      }
  }
}
