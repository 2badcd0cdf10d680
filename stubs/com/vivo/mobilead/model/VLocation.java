// Stand-in of the vivo ad SDK: a location that the app may hand to the SDK.
package com.vivo.mobilead.model;

public class VLocation {
}
