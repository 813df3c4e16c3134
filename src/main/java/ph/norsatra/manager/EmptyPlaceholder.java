package ph.norsatra.manager;

/**
 * Package-private class with no members and no behavior.
 */
class EmptyPlaceholder {

}
