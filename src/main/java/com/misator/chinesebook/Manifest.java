package com.misator.chinesebook;

public final class Manifest {
  public static final class permission {
    /**
     * Permission to receive Google Cloud Messaging messages.
     */
    public static final String C2D_MESSAGE = "com.misator.chinesebook.permission.C2D_MESSAGE";
  }
}
