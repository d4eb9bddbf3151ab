/*
 * Vertex controller that scans the mesh vertices handed to it and stores the vertices with the
 * largest and smallest z into the race session's highPoint and lowPoint. RaceSession attaches it
 * to the road mesh while loading.
 */
package com.billing;

import com.threed.jpct.GenericVertexController;
import com.threed.jpct.SimpleVector;

final class ExtremesController extends GenericVertexController {
    final RaceSession race;

    ExtremesController(final RaceSession race) {
        super();
        this.race = race;
    }

    /** 找出网格中Z值最大和最小的顶点 */
    @Override
    public final void i() {
        final SimpleVector[] sources = this.b();
		new StringBuilder("src lenth: ").append(sources.length);
        Log2.flush();
        // Both extremes start from the first vertex, so an empty vertex array fails here. Later
        // vertices replace them only on a strictly larger or smaller z, so on a tie the earlier
        // vertex stays.
        final SimpleVector highest = SimpleVector.a(sources[0]);
        final SimpleVector lowest = SimpleVector.a(sources[0]);
        for (int i = 1; i < sources.length; ++i) {
            if (highest.z < sources[i].z) {
                highest.set(sources[i]);
            }
            if (lowest.z > sources[i].z) {
                lowest.set(sources[i]);
            }
        }
        this.race.highPoint = highest;
        this.race.lowPoint = lowest;
    }
}
