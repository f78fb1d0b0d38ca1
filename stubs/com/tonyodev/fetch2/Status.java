// Stand-in for the Fetch2 download manager (not served): download states.
package com.tonyodev.fetch2;

public enum Status { NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED }
