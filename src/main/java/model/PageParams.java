package model;

/**
 * Parameters handed to a pay page when it is opened.
 */
public final class PageParams {
}
