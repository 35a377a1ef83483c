/*
 * Root of the parsed response tree: Gson fills graphql from the root key of that name, and
 * getGraphql, getShortCodeMedia, getEdgeSidecarToChildren, getEdgesList and getNode reach each
 * media node in turn. Equality and hashing delegate to that one field.
 */
package com.calmedor.videodownloader.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class GraphqlResponse {
    @SerializedName("graphql")
    private Graphql graphql;

    public final Graphql getGraphql() {
        return this.graphql;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GraphqlResponse) {
                return Intrinsics.areEqual(this.graphql, ((GraphqlResponse) obj).graphql);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Graphql graphql = this.graphql;
        if (graphql != null) {
            return graphql.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "GraphqlReponse(graphql=" + this.graphql + ")";
    }
}
