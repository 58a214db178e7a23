/*
 * Shared in-memory store for the current session's data: user, session key, live and connection
 * state, requests, colleges, availability, topics, daily picks summary, recent topics and pending
 * tags. Callers reach it through getInstance and pass values in and out with setters and getters.
 * Setters store the reference they are given, so later changes to a list made by a caller show up
 * here and the reverse. Nothing is saved to disk, so the data lasts only as long as the process.
 */
package com.alsanex.helpers;

import com.alsanex.dailypicks.model.DpSummary;
import com.alsanex.gson_models.availability.Available;
import com.alsanex.gson_models.college.CollegeCollection;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.gson_models.firebase.FirebaseUserModel;
import com.alsanex.gson_models.firebase.GoLiveModel;
import com.alsanex.gson_models.request.Request;
import com.alsanex.gson_models.topic.Topic;
import com.alsanex.smartcall.model.SmartCallItem;

import java.util.ArrayList;
import java.util.List;

public class SessionData  {
    /**
     * Created on first use; getInstance is synchronized so concurrent first calls make only one
     * instance.
     */
    private static SessionData instance;
    /**
     * Null until setUser is called.
     */
    private FirebaseUserModel user;
    private List<SmartCallItem> smartCallItems = new ArrayList<>();
    private GoLiveModel goLive = new GoLiveModel();
    private ConnectedUsersModel connectedUsers = new ConnectedUsersModel();
    private String sessionKey = new String();
    private List<Request> requests = new ArrayList<>();
    private List<CollegeCollection> collegeCollections = new ArrayList<>();
    private List<CollegeCollection> selectedColleges = new ArrayList<>();
    private ArrayList<Available> availableItems = new ArrayList<>();
    private List<Topic> topics = new ArrayList<>();
    private DpSummary dailyPicksSummary = new DpSummary();
    /**
     * Package-private, with no field modifier, unlike the fields above.
     */
    ArrayList<String> recentTopics = new ArrayList<>();
    /**
     * There is no setter; callers change pending tags through the list that getPendingTags
     * returns.
     */
    ArrayList<String> pendingTags = new ArrayList<>();

    public static synchronized SessionData getInstance() {
        if (instance == null) {
            instance = new SessionData();
        }
        return instance;
    }
    public void setRecentTopics(ArrayList<String> recentTopics){
        this.recentTopics=recentTopics;
    }
    /**
     * Stores the caller's list itself; passing null makes getRequests return null.
     */
    public void setRequests(List<Request> requests){
        this.requests=requests;
    }
    public List<Request> getRequests(){
        return requests;
    }
    public void setColleges(List<CollegeCollection> collegeCollections){
        this.collegeCollections=collegeCollections;
    }
    public List<CollegeCollection> getColleges(){
        return collegeCollections;
    }
    public void setSelectedColleges(List<CollegeCollection> selectedColleges){
        this.selectedColleges=selectedColleges;
    }
    public List<CollegeCollection> getSelectedColleges(){
        return selectedColleges;
    }
    public ArrayList<String> getRecentTopics(){
        return recentTopics;
    }
    public void setSmartCallItems(List<SmartCallItem> smartCallItems){
        this.smartCallItems=smartCallItems;
    }
    public ArrayList<String> getPendingTags(){
        return pendingTags;
    }
    public void resetRecentTopics(){
        // Goes through the shared instance rather than this, which is the same object whenever the
        // instance came from getInstance.
        SessionData.getInstance().setRecentTopics(new ArrayList<String>());
    }
    public void setDailyPicksSummary(DpSummary dailyPicksSummary){
        this.dailyPicksSummary = dailyPicksSummary;
    }
    public void setConnectedUsers(ConnectedUsersModel connectedUsers) {
        this.connectedUsers = connectedUsers;
    }
    public void setUser(FirebaseUserModel user){
        this.user=user;
    }
    public void setGoLive(GoLiveModel goLive) {
        this.goLive = goLive;
    }
    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
    public GoLiveModel getGoLive() {
        // A null set through setGoLive is replaced here by an empty model, so callers always get
        // an object.
        if(goLive==null){
            goLive = new GoLiveModel();
        }
        return goLive;
    }
    public ConnectedUsersModel getConnectedUsers() {
        // Unlike getGoLive, no default is put back, so this returns null if null was set.
        return connectedUsers;
    }
    public String getSessionKey() { return sessionKey; }
    public DpSummary getDailyPicksSummary() { return dailyPicksSummary;}

    public FirebaseUserModel getUser(){
        return user;
    }
    public List<SmartCallItem> getSmartCallItems() {
        return smartCallItems;
    }


}
