package com.calmedor.videodownloader.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import java.util.List;
import org.junit.Test;

/** J21: Gson reads a post's JSON into the GraphQL models. */
public class GraphqlResponseTest {

    private static final String POST = "{\"graphql\":{\"shortcode_media\":{\"is_video\":true,"
            + "\"video_url\":\"http://localhost/main.mp4\",\"display_url\":\"http://localhost/main.jpg\","
            + "\"edge_sidecar_to_children\":{\"edges\":["
            + "{\"node\":{\"is_video\":true,\"video_url\":\"http://localhost/child.mp4\"}},"
            + "{\"node\":{\"is_video\":false,\"display_url\":\"http://localhost/child.jpg\"}}]}}}}";

    @Test
    public void readsMediaAndChildren() {
        GraphqlResponse response = new Gson().fromJson(POST, GraphqlResponse.class);
        ShortCodeMedia media = response.getGraphql().getShortCodeMedia();
        assertTrue(media.isVideo());
        assertEquals("http://localhost/main.mp4", media.getVideoUrl());
        List<Edges> edges = media.getEdgeSidecarToChildren().getEdgesList();
        assertEquals(2, edges.size());
        assertTrue(edges.get(0).getNode().isVideo());
        assertEquals("http://localhost/child.mp4", edges.get(0).getNode().getVideoUrl());
        assertFalse(edges.get(1).getNode().isVideo());
    }
}
