// Stand-in for Play Core's internal assetpacks.zzbn (play-asset-delivery), the asset-pack update a
// session handler passes on; the app reads nothing from it.
package com.google.android.play.core.assetpacks;

public class zzbn {
}
