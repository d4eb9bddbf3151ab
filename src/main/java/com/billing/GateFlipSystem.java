/*
 * Keeps six two-piece scenery tracks, among them road, bars, lights, sea and bridge, ahead of the
 * player car by leapfrogging. The constructor adds both pieces of every pair to the world. Each
 * frame updateGateFlip checks the car against the road pair's front piece. When it fires, every
 * pair moves its rear piece two spacings forward along z and swaps its two slots. onStart restores
 * each pair to the layout that flipping expects: index 0 behind, index 1 one roadLength ahead.
 */
package com.billing;

import com.threed.jpct.Object3D;

public final class GateFlipSystem extends BaseHostedComponent {
    private RaceScene raceInfo;
    private Model3DObject carModel;

    public GateFlipSystem(final RaceGame host) {
        super(host.getHost());
        this.raceInfo = host.getScene();
        this.carModel = (Model3DObject) this.raceInfo.playerCar.getComponent(ComponentType.MODEL3D);
        this.addGatePair(this.raceInfo.bar1Tiles);
        this.addGatePair(this.raceInfo.bar2Tiles);
        this.addGatePair(this.raceInfo.roadTiles);
        this.addGatePair(this.raceInfo.bridgeTiles);
        this.addGatePair(this.raceInfo.lightTiles);
        this.addGatePair(this.raceInfo.seaTiles);
    }

    /**
     * Puts both gates of the pair into the world.
     */
    private void addGatePair(final Object3D[] array) {
        this.getHost().getWorld().b(array[0]);
        this.getHost().getWorld().b(array[1]);
    }

    private void flipGatePair(final Object3D[] array) {
        // Moving the rear piece 2 × roadLength puts it one spacing past the front piece, and the
        // swap makes it index 1. For example, with roadLength 1000, pieces at z 0 and 1000 end at
        // 1000 and 2000, and index 1 is the one at 2000. The check in updateGateFlip relies on
        // index 1 always being the front piece.
        array[0].a(0.0f, 0.0f, 2.0f * this.raceInfo.roadLength);
        final Object3D object3D = array[0];
        array[0] = array[1];
        array[1] = object3D;
    }

    private void resetGatePair(final Object3D[] array) {
        // After C() on both pieces, only the second is shifted by one roadLength along z, which
        // re-creates the one-spacing gap that flips keep.
        array[0].C();
        array[1].C();
        array[1].a(0.0f, 0.0f, this.raceInfo.roadLength);
    }

    public final void updateGateFlip() {
        // Only the road pair's front gate is measured; when the car is within a third of the spacing
        // of it, all six pairs flip together so they stay in step.
        if (this.carModel.getPosition().g(this.raceInfo.roadTiles[1].I()) < this.raceInfo.roadLength / 3.0f) {
            this.flipGatePair(this.raceInfo.roadTiles);
            this.flipGatePair(this.raceInfo.bar1Tiles);
            this.flipGatePair(this.raceInfo.bar2Tiles);
            this.flipGatePair(this.raceInfo.lightTiles);
            this.flipGatePair(this.raceInfo.seaTiles);
            this.flipGatePair(this.raceInfo.bridgeTiles);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.resetGatePair(this.raceInfo.roadTiles);
        this.resetGatePair(this.raceInfo.bar1Tiles);
        this.resetGatePair(this.raceInfo.bar2Tiles);
        this.resetGatePair(this.raceInfo.bridgeTiles);
        this.resetGatePair(this.raceInfo.lightTiles);
        this.resetGatePair(this.raceInfo.seaTiles);
    }
}
