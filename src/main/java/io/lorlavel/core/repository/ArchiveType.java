/*
 * Two archive locations: the database or S3.
 */
package io.lorlavel.core.repository;

/**
 * Where the archive of a revision's files is kept.
 */
public enum ArchiveType
{
    DB,
    S3
}
