/*
 * Declares an empty package-private class with no fields or methods.
 */
package ph.norsatra.activity;

class ReferralStub {
}
