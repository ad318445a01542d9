/*
 * Contact record that extends ContactInfo with extra location strings plus integer counters and
 * long timestamps. Unlike the parent, the strings declared here are never initialised, so
 * getCity2, getRegion and getZipCode return null on a new instance until set. Several fields have
 * only a setter in this class, so values stored there cannot be read back through it.
 */
package com.priterio.pyxis.ui.model;

public class ExtendedContactInfo extends ContactInfo {
    private String country;
    /**
     * Separate from the inherited city; setting one does not change the other.
     */
    private String city2;
    private String region;
    /**
     * Separate from the inherited zip; the two can hold different values.
     */
    private String zipCode;
    private int level;
    private int rank;
    private int score;
    private int weight;
    private long startTime;
    private long endTime;
    private long createdAt;
    private long updatedAt;
    private int count;
    private int total;

    /**
     * Zeroing the long and counter fields matches Java's default for fields; level, rank, score
     * and weight are left at their default 0.
     */
    public ExtendedContactInfo() {
        startTime = 0;
        endTime = 0;
        createdAt = 0;
        updatedAt = 0;
        count = 0;
        total = 0;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getCity2() {
        return city2;
    }

    public void setCity2(String city2) {
        this.city2 = city2;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getRank() {
        return rank;
    }

    public int getScore() {
        return score;
    }

    public int getWeight() {
        return weight;
    }
}
