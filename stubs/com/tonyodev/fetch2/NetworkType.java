// Stand-in for the Fetch2 download manager (not served): allowed network (stored only).
package com.tonyodev.fetch2;

public enum NetworkType { ALL, WIFI_ONLY }
