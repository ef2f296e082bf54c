package com.cynemex.cardealer.model;

import com.cynemex.cardealer.util.ChineseToFirstCharUtil;

/**
 * One row of a pinyin-sorted pick list: a name with its id. pinyin holds the first pinyin letter of
 * each character of the name; headerWord is its first letter (A-Z), or "#" for anything else.
 */
public class Person {
    private String name;
    private int id;
    private String idStr;
    private String secondName;
    private String secondId;
    private String pinyin;
    private String headerWord;
    private boolean choose;

    public Person(String name, int id) {
        this.name = name;
        this.id = id;
        this.idStr = String.valueOf(id);
        pinyin = ChineseToFirstCharUtil.getSpells(name);
        char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
        headerWord = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    public Person(String name, String idStr) {
        this(name, 0);
        this.idStr = idStr;
    }

    public Person(String name, int id, String secondName, String secondId) {
        this(name, id);
        this.secondName = secondName;
        this.secondId = secondId;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getIdStr() {
        return idStr;
    }

    public String getSecondName() {
        return secondName;
    }

    public String getSecondId() {
        return secondId;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getHeaderWord() {
        return headerWord;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
