// Stand-in for the Fetch2 download manager (not served): request priority (stored only).
package com.tonyodev.fetch2;

public enum Priority { LOW, NORMAL, HIGH }
