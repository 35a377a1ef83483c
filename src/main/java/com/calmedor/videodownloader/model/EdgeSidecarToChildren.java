/*
 * Gson target for the JSON object named edge_sidecar_to_children: its edges array becomes a list
 * of Edges, each wrapping one child node. equals and hashCode defer to the list, so two instances
 * match when their lists hold equal elements in the same order, and a missing list hashes to 0.
 */
package com.calmedor.videodownloader.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class EdgeSidecarToChildren {

    @SerializedName("edges")
    private ArrayList<Edges> edgesList;

    public final ArrayList<Edges> getEdgesList() {
        return this.edgesList;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EdgeSidecarToChildren) {
                return Intrinsics.areEqual(this.edgesList, ((EdgeSidecarToChildren) obj).edgesList);
            }
            return false;
        }
        return true;
    }


    public int hashCode() {
        ArrayList<Edges> edgesList = this.edgesList;
        if (edgesList != null) {
            return edgesList.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "EdgeSidecarToChildren(edgesList=" + this.edgesList + ")";
    }

}
