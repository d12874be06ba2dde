package com.lorsavel.wow.Models;

/**
 * Element type of WordagramApplication.coinPrices; the app reads no member of it.
 */
public class CoinPrice {
}
