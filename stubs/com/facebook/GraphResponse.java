// Stand-in for the Facebook Login SDK (com.facebook): a sign-in service that cannot be had here.
// Handed to a GraphRequest callback next to the answer; the stand-in puts nothing else in it.
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
