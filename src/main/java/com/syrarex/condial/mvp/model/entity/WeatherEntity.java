/*
 * Nests one weather record two levels deep. The outer errorCode/errorMsg wrapper holds a DataBean
 * with codeType, message and a WeatherBean, which carries city, type, high and low. All are plain
 * getters and setters with no logic.
 */
package com.syrarex.condial.mvp.model.entity;

/** Today's weather for the user's city. */
public class WeatherEntity {

    private String errorCode;
    private String errorMsg;
    private DataBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String codeType;
        private String message;
        /**
         * weather stays null until set, even when the wrapper and DataBean exist. Reading city
         * through getData().getWeather() needs a null check at each level.
         */
        private WeatherBean weather;

        public String getCodeType() {
            return codeType;
        }

        public void setCodeType(String codeType) {
            this.codeType = codeType;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public WeatherBean getWeather() {
            return weather;
        }

        public void setWeather(WeatherBean weather) {
            this.weather = weather;
        }

        public static class WeatherBean {

            private String city;
            /**
             * type is free text; no fixed set of values is defined for it.
             */
            private String type;
            /**
             * high and low are Strings, not numbers, so comparing them as temperatures needs
             * parsing first. Nothing ties high to being at least low.
             */
            private String high;
            private String low;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getHigh() {
                return high;
            }

            public void setHigh(String high) {
                this.high = high;
            }

            public String getLow() {
                return low;
            }

            public void setLow(String low) {
                this.low = low;
            }
        }
    }
}
