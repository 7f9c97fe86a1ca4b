/*
 * Holds the points-mall page: the user's point balance as an int, a supermoon string, a banner
 * held in the field abs, and the list of goods. Each good has an id, a description and a validity
 * title. It also has a list of enabled options, each with an id, a title and an int point price,
 * and a list of rules, each a title with its description.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The points mall: the user's points, its banner, and the goods with their options and rules.
 */
public class MycreditsBean implements Serializable {
    private int my_credits;
    private String supermoon;
    /**
     * The banner reuses the OpenadsBean advert type, so the tap target comes from its type,
     * address and set id.
     */
    private OpenadsBean abs;
    private List<CreditsGoodsBean> credits_goods;

    public int getMy_credits() {
        return my_credits;
    }

    public String getSupermoon() {
        return supermoon;
    }

    public OpenadsBean getAbs() {
        return abs;
    }

    public List<CreditsGoodsBean> getCredits_goods() {
        return credits_goods;
    }

    public static class CreditsGoodsBean implements Serializable {
        private String id;
        private String describe;
        private String validity_title;
        private List<EnabledBean> enabled;
        private List<RulesBean> rules;

        public String getId() {
            return id;
        }

        public String getDescribe() {
            return describe;
        }

        public String getValidity_title() {
            return validity_title;
        }

        public List<EnabledBean> getEnabled() {
            return enabled;
        }

        public List<RulesBean> getRules() {
            return rules;
        }

        public static class EnabledBean implements Serializable {
            private String id;
            private String title;
            /**
             * credits is an int here, unlike the string credits of the points record, so an
             * option's price can be compared with my_credits directly, for example 500 against a
             * balance of 320.
             */
            private int credits;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getCredits() {
                return credits;
            }
        }

        public static class RulesBean implements Serializable {
            private String title;
            private String describe;

            public String getTitle() {
                return title;
            }

            public String getDescribe() {
                return describe;
            }
        }
    }
}
