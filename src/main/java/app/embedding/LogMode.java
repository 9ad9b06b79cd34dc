/*
 * Three logging levels; EmbeddingVersion writes debug lines only under LOG.
 */
package app.embedding;

public enum LogMode {
    STRICT,
    LOG,
    QUIET
}
