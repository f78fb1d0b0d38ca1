package app.proto;

import c.c.c.q;

/**
 * Marker interface shared by VideoInfo and its builder; adds no members of its own.
 */
public interface VideoInfoOrBuilder extends q {
}
