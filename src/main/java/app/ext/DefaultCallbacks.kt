package app.ext

class DefaultCallbacks
