/*
 * Wraps a single node object from an edges array; the JSON key node maps to the field note, which
 * getNode returns. Equality and hash follow the wrapped Node, and a null node hashes to 0.
 */
package com.calmedor.videodownloader.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Edges {
    @SerializedName("node")
    private Node note;

    public final Node getNode() {
        return this.note;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Edges) {
                return Intrinsics.areEqual(this.note, ((Edges) obj).note);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Node node = this.note;
        if (node != null) {
            return node.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "Edges(note=" + this.note + ")";
    }
}
