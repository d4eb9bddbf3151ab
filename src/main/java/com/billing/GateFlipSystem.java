package com.billing;

import com.threed.jpct.Object3D;

/**
 * Keeps six two-gate pairs leapfrogging ahead of the player car; each pair is an array whose slot
 * 0 is the gate behind and slot 1 the gate ahead.
 */
public final class GateFlipSystem extends BaseHostedComponent {
    private RaceScene raceInfo;
    private Model3DObject carModel;

    public GateFlipSystem(final RaceGame host) {
        super(host.getContext());
        this.raceInfo = host.getScene();
        this.carModel = (Model3DObject) this.raceInfo.playerCar.getComponent(ObjectType.MODEL3D);
        this.addGatePair(this.raceInfo.gatePair2);
        this.addGatePair(this.raceInfo.gatePair3);
        this.addGatePair(this.raceInfo.gatePair1);
        this.addGatePair(this.raceInfo.gatePair6);
        this.addGatePair(this.raceInfo.gatePair4);
        this.addGatePair(this.raceInfo.gatePair5);
    }

    /**
     * Despite the name, this takes both gates of the pair out of the world.
     */
    private void addGatePair(final Object3D[] array) {
        this.getHost().getWorld().removeObject(array[0]);
        this.getHost().getWorld().removeObject(array[1]);
    }

    private void flipGatePair(final Object3D[] array) {
        // Moves the rear gate forward by two spacings, putting it one spacing past the front gate,
        // then swaps slots so slot 1 stays the front gate.
        array[0].a(0.0f, 0.0f, 2.0f * this.raceInfo.gateSpacing);
        final Object3D object3D = array[0];
        array[0] = array[1];
        array[1] = object3D;
    }

    /**
     * Resets both gates, then offsets the front gate by one spacing so slot 1 starts one spacing
     * ahead of slot 0.
     */
    private void resetGatePair(final Object3D[] array) {
        array[0].C();
        array[1].C();
        array[1].a(0.0f, 0.0f, this.raceInfo.gateSpacing);
    }

    public final void updateGateFlip() {
        // Only gatePair1's front gate is measured; when the car is within a third of the spacing
        // of it, all six pairs flip together so they stay in step.
        if (this.carModel.getPosition().g(this.raceInfo.gatePair1[1].I()) < this.raceInfo.gateSpacing / 3.0f) {
            this.flipGatePair(this.raceInfo.gatePair1);
            this.flipGatePair(this.raceInfo.gatePair2);
            this.flipGatePair(this.raceInfo.gatePair3);
            this.flipGatePair(this.raceInfo.gatePair4);
            this.flipGatePair(this.raceInfo.gatePair5);
            this.flipGatePair(this.raceInfo.gatePair6);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.resetGatePair(this.raceInfo.gatePair1);
        this.resetGatePair(this.raceInfo.gatePair2);
        this.resetGatePair(this.raceInfo.gatePair3);
        this.resetGatePair(this.raceInfo.gatePair6);
        this.resetGatePair(this.raceInfo.gatePair4);
        this.resetGatePair(this.raceInfo.gatePair5);
    }
}
