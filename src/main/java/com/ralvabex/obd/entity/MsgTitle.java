/*
 * Represents a message category entry with a name, type, read flag, count and a padded display
 * form of the count. The constructor taking a name and a count fills the display form through
 * countWapper. The other constructors leave counts null until setCounts or countWapper is called.
 */
package com.ralvabex.obd.entity;

public class MsgTitle {
    private String name;
    /**金额*/
    private String type;
    /**0:未阅读 1：已读*/
    private int checkType;
    /**消息条数*/
    private int count;
    /**格式化消息条数*/
    private String counts;

    public MsgTitle(){}
    public MsgTitle(String name){
      setName(name);
    }
    public MsgTitle(String name, int count){
        setName(name);
        setCount(count);
        countWapper(count);
    }

    public MsgTitle(String name, int count, String type, int checkType) {
        this.name = name;
        this.count = count;
        this.type = type;
        this.checkType = checkType;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public void setName(String name){
        this.name = name;
    }
    /**
     * setCount does not refresh counts, so call countWapper afterwards to keep the display form in
     * step with the number.
     */
    public void setCount(int count){
        this.count = count;
    }
    public String getName(){
            return this.name;
    }
    public int getCount(){
        return this.count;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**封装数量消息体*/
    public void countWapper(Integer count){
        // Any nonzero count, negatives included, is padded with two spaces on each side, so 5
        // becomes "  5  ". Zero gives an empty string, and a null Integer throws
        // NullPointerException when unboxed for this comparison.
        if(count!=0){
            setCounts("  "+count+"  ");
        }else
        setCounts("");
    }

    @Override
    public String toString() {
        return "MsgTitle{" +
                "name='" + name + '\'' +
                ", count=" + count +
                ", counts='" + counts + '\'' +
                ", type='" + type + '\'' +
                ", checkType=" + checkType +
                '}';
    }
}
