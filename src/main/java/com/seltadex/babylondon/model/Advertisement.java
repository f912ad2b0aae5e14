package com.seltadex.babylondon.model;

import java.io.Serializable;

/** an advertisement image kept for offline reading */
public class Advertisement implements Serializable
{
}
