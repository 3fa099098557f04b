package com.location;

public class Location {
}
