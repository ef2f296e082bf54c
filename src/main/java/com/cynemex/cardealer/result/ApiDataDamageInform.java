/*
 * Reply pairing a DamageInform with a VehicleInfoBean of four part remarks. Both fields have
 * getters only and no setters, so nothing here changes them after they are filled.
 */
package com.cynemex.cardealer.result;

public class ApiDataDamageInform {
    private DamageInform damageInform;
    /**
     * Any of the four remark strings may be null, and the getters return them as stored, with no
     * defaults.
     */
    private VehicleInfoBean vehicleInfo;

    public DamageInform getDamageInform() {
        return damageInform;
    }

    public VehicleInfoBean getVehicleInfo() {
        return vehicleInfo;
    }

    /**
     * The remarks of the four inspection parts: 外观 WG, 内饰 NS, 骨架 GJ, 机电 JD.
     */
    public static class VehicleInfoBean {
        private String vehicleDesWG;
        private String vehicleDesNS;
        private String vehicleDesGJ;
        private String vehicleDesJD;

        public String getVehicleDesWG() {
            return vehicleDesWG;
        }

        public String getVehicleDesNS() {
            return vehicleDesNS;
        }

        public String getVehicleDesGJ() {
            return vehicleDesGJ;
        }

        public String getVehicleDesJD() {
            return vehicleDesJD;
        }
    }
}
