package app.proto;

import c.c.c.q;

/**
 * Marker interface shared by StringMessage and its builder; declares no members of its own.
 */
public interface StringMessageOrBuilder extends q {
}
