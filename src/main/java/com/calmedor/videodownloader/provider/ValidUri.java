/*
 * Holds a scheme and a host. Equality, hash and text form are built from both fields, and either
 * field may be null.
 */
package com.calmedor.videodownloader.provider;

import kotlin.jvm.internal.Intrinsics;

public final class ValidUri {
  private final String scheme;
  /**
   * Only the host has a getter, while the scheme is used only by equals, hashCode and toString.
   */
  private final String host;

  public final String getHost() {
    return this.host;
  }

  public ValidUri(String scheme, String host) {
    this.scheme = scheme;
    this.host = host;
  }

    @Override
    public boolean equals( Object obj) {
	// The same instance is equal at once. Otherwise both fields must match, using a comparison
	// that treats two nulls as equal.
	if (this != obj) {
	if (obj instanceof ValidUri) {
        ValidUri other = (ValidUri) obj;
	if (Intrinsics.areEqual(scheme, other.scheme) && Intrinsics.areEqual(host, other.host)) {
		return true;
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
	 String value = scheme;
           // A null field counts as 0. For example, a null scheme leaves the result equal to the
           // host's hash alone.
           int result = (value != null ? value.hashCode() : 0) * 31;
         value = host;
	return result + (value != null ? value.hashCode() : 0);
    }

        @Override
        public String toString() {
	        return "ValidUri(scheme=" + scheme + ", host=" + host + ")";
	    }
}
